/*
 * Routes many unrelated callbacks through one class whose integer variant, fixed at construction
 * and never changed, picks the branch each interface method runs. dispatchMessage reads a Pigeon
 * reply list from the Flutter side and either accepts it, raises a PigeonException built from it,
 * or reports a channel error naming the channel tied to the variant. dispatchReply does the host
 * work for three Pigeon calls and sends back the matching reply list. e parses a serialized
 * AES-CMAC or HMAC key proto into a key object, create and createStore build cipher objects,
 * applyWindowInsets pads a view from its insets, and onCompleted forwards a flag to
 * InstrumentManager. Each method ends in an else branch, so a variant meant for one interface
 * still runs the fallback branch of any other method it is handed to.
 */
package webview.flutter.pigeon

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebStorage
import builders.ParametersBuilder
import bytes.ByteArrays
import channel.ReplyCallback
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.crypto.tink.internal.d_2
import com.google.crypto.tink.internal.p_2
import com.google.crypto.tink.shaded.protobuf.C_2
import com.google.crypto.tink.shaded.protobuf.o_2
import com.yalantis.ucrop.UCropActivity
import common.KeyMaterialHolder
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import keys.ParsedKey
import mac.AesCmacVariants
import mac.HmacEnums
import mac.MacVariants
import macbuilders.HmacParametersBuilder
import messaging.MessageListener
import messaging.ResultListener
import proto.AesCmacKeyProto
import proto.HmacKeyProto
import app.util.failWith
import app.util.failWithError
import secrets.KeyBytes
import securestorage.ExtendedKeyCipher
import securestorage.KeyCipher
import securestorage.StorageCipher
import app.tasks.StringFormatter
import ui.ViewCondition
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.WebSettingsAdapter
import androidx.webkit.internal.WebViewFeatureInternal
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

// Shared callback object; variant selects which behaviour each interface method runs.
class WebViewPigeonHandler(@JvmField val variant: Int) : MessageListener, ResultListener, d_2, ViewCondition,
    FeatureManager.Callback, OnApplyWindowInsetsListener {

    constructor(owner: Any?, variant: Int) : this(variant)

    /**
     * Same for every variant; View.hasFocus is true when the view itself has focus or is an
     * ancestor of the focused view, so a focused child also makes this condition true.
     */
    override fun isViewFocused(view: View): Boolean {
        return view.hasFocus()
    }

    // Handles the reply of a Flutter-side call: a list longer than one entry carries an error,
    // any other list means success, anything else means the channel could not be reached.
    override fun dispatchMessage(message: Any?) {
        // Every branch runs the same three-way check on the reply and differs only in the channel
        // named when no list arrives; variants not listed here, such as 7, 9 and 14, fall to the
        // X509Certificate branch at the end.
        when (variant) {
            0 -> {
                // A List means the channel delivered a reply; anything else, including null, is
                // treated as a failed connection and goes to failWith below.
                if (message is List<*>) {
                    if (message.size > 1) {
                        // Entries 0 and 1 are cast to String and become the code and message,
                        // entry 2 may be null and becomes the details; for example ["bad-arg", "no
                        // origin", null] yields PigeonException("bad-arg", "no origin", null), and
                        // a non-String code throws ClassCastException here instead.
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                        WebChromeClientBridge.flags
                    } else {
                        // A reply of zero or one entry counts as success, so an empty list and a
                        // list holding a single null value are handled alike.
                        Result.success(Unit)
                        WebChromeClientBridge.flags
                    }
                } else {
                    // The error code passed is "channel-error" and the message repeats the channel
                    // name, so the failing call can be told apart from the other branches only by
                    // that name.
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onGeolocationPermissionsShowPrompt",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onGeolocationPermissionsShowPrompt'.",
                        ""
                    )
                    WebChromeClientBridge.flags
                }
            }

            // Same flow as variant 0, but failures name the onGeolocationPermissionsHidePrompt
            // channel.
            1 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                        WebChromeClientBridge.flags
                    } else {
                        Result.success(Unit)
                        WebChromeClientBridge.flags
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onGeolocationPermissionsHidePrompt",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onGeolocationPermissionsHidePrompt'.",
                        ""
                    )
                    WebChromeClientBridge.flags
                }
            }

            // Variants 2 to 6 handle pigeon_newInstance replies for the WebResourceError,
            // WebResourceErrorCompat, WebResourceRequest, WebResourceResponse and WebSettings
            // channels, each with the same success and error handling as variant 0.
            2 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            3 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            4 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            5 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            6 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance", "channelName",
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            // Variant 8 is the WebStorage pigeon_newInstance reply; variant 7 has no branch here
            // and would reach the else case.
            8 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance", "channelName",
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            // Variant 10 covers the WebView pigeon_newInstance reply, with the same list checks as
            // the branches above.
            10 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance", "channelName",
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            // Variant 11 handles replies to onScrollChanged events, using the same list-length
            // rule to separate success from a Flutter-side error.
            11 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                        WebViewBridge.flags
                    } else {
                        Result.success(Unit)
                        WebViewBridge.flags
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebView.onScrollChanged", "channelName",
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.onScrollChanged'.",
                        ""
                    )
                    WebViewBridge.flags
                }
            }

            // Variant 12 is the WebViewClient pigeon_newInstance reply.
            12 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            // Variant 13 handles replies to onReceivedRequestError with the same three outcomes as
            // variant 0.
            13 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                        WebViewClientBridge.flags
                    } else {
                        Result.success(Unit)
                        WebViewClientBridge.flags
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'.",
                        ""
                    )
                    WebViewClientBridge.flags
                }
            }

            // Variant 15 is the WebViewPoint pigeon_newInstance reply; 14 is not listed and falls
            // through to else.
            15 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                        ""
                    )
                }
            }

            else -> {
                // Fallback for any variant not matched above, reporting failures on the
                // X509Certificate pigeon_newInstance channel.
                if (message is List<*>) {
                    if (message.size > 1) {
                        failWithError(
                            PigeonException(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    } else {
                        Result.success(Unit)
                    }
                } else {
                    failWith(
                        "dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",
                        ""
                    )
                }
            }
        }
    }

    /**
     * Replies in the shape dispatchMessage expects on the other side: success is a one-entry list
     * holding the result, failure is a three-entry list of code, message and details, so the
     * receiver separates them by size alone.
     */
    override fun dispatchReply(message: Any?, reply: ReplyCallback) {
        when (variant) {
            7 -> {
                // These casts run before the try, so a message with the wrong shape throws out of
                // this method rather than being wrapped into an error reply; index 0 must be
                // WebSettings and index 1 a Boolean.
                val args = message as List<*>
                val settingsArg = args[0] as WebSettings
                val enabledArg = args[1] as Boolean
                var wrapped: List<Any?>
                try {
                    // The feature check comes first because the adapter call is only valid when
                    // the feature is supported; the thrown exception is caught below and sent back
                    // as a three-entry error list.
                    if (!WebViewFeatureInternal.settingsFeature.isSupported()) {
                        throw WebViewFeatureInternal.unsupportedOperation()
                    }
                    WebSettingsAdapter.forSettings(settingsArg).setEnabled(enabledArg)
                    // A single null entry signals success with no value, which the receiver reads
                    // as size one.
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    // A PigeonException keeps its own code, message and details; any other
                    // Throwable becomes its simple class name, its toString and a details string
                    // built by StringFormatter.concat from the cause and Log.getStackTraceString,
                    // so IllegalStateException("x") gives "IllegalStateException" and
                    // "java.lang.IllegalStateException: x" as the first two entries.
                    if (exception is PigeonException) {
                        wrapped = listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        wrapped = listOf(
                            exception.javaClass.simpleName, exception.toString(),
                            StringFormatter.concat("Cause: ", exception.cause, ", Stacktrace: ", Log.getStackTraceString(exception))
                        )
                    }
                }
                // Exactly one reply is sent per call, after either the success or the error path
                // has set wrapped.
                reply.send(wrapped)
            }

            // Variant 9 takes a WebStorage from index 0 and calls deleteAllData on it, replying
            // with [null] on success or the same error wrapping as variant 7.
            9 -> {
                val storageArg = (message as List<*>)[0] as WebStorage
                var wrapped: List<Any?>
                try {
                    storageArg.deleteAllData()
                    wrapped = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    if (exception is PigeonException) {
                        wrapped = listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        wrapped = listOf(
                            exception.javaClass.simpleName, exception.toString(),
                            StringFormatter.concat("Cause: ", exception.cause, ", Stacktrace: ", Log.getStackTraceString(exception))
                        )
                    }
                }
                reply.send(wrapped)
            }

            else -> {
                // Any variant other than 7 and 9 treats index 0 as a feature name string and
                // replies with the Boolean from WebViewFeature.isSupported, for example [true] or
                // [false].
                val featureArg = (message as List<*>)[0] as String
                var wrapped: List<Any?>
                try {
                    wrapped = listOf(WebViewFeature.isSupported(featureArg))
                } catch (exception: Throwable) {
                    if (exception is PigeonException) {
                        wrapped = listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        wrapped = listOf(
                            exception.javaClass.simpleName, exception.toString(),
                            StringFormatter.concat("Cause: ", exception.cause, ", Stacktrace: ", Log.getStackTraceString(exception))
                        )
                    }
                }
                reply.send(wrapped)
            }
        }
    }

    /**
     * Variant 27 returns a plain KeyMaterialHolder and every other variant a StorageCipher, both
     * built from the same context and KeyCipher; the broad Exception in the throws list lets Java
     * callers handle any constructor failure.
     */
    @Throws(Exception::class)
    fun create(context: Context, keyCipher: KeyCipher): KeyMaterialHolder = when (variant) {
        27 -> KeyMaterialHolder(context, keyCipher)
        else -> StorageCipher(context, keyCipher)
    }

    /**
     * Variant 18 parses an AES-CMAC key and every other variant an HMAC key; both check the type
     * URL held in a, parse the proto bytes in c, require version 0, build parameters and then a
     * key whose bytes come from the proto and whose idRequirement comes from f.
     */
    @Throws(GeneralSecurityException::class)
    override fun e(serializedKey: p_2): ParsedKey {
        when (variant) {
            18 -> {
                // The type URL check sits outside the try, so a mismatch surfaces as
                // IllegalArgumentException, while failures inside the try are turned into
                // GeneralSecurityException.
                if (!serializedKey.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val keyProto: AesCmacKeyProto =
                        AesCmacKeyProto.parseFrom(serializedKey.c, o_2.a())
                    // Only version 0 is accepted; a key proto reporting version 1 is rejected
                    // before any parameters are built.
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The builder fields are cleared and the variant set to the default before
                    // real values are filled in, so any value not overwritten below stays at that
                    // starting state.
                    val parametersBuilder = ParametersBuilder(19, false)
                    parametersBuilder.keySize = null
                    parametersBuilder.tagSize = null
                    parametersBuilder.variant = MacVariants.AES_CMAC_DEFAULT
                    // The key size is the byte length of the stored key value, so a 32-byte key
                    // yields a key size of 32.
                    parametersBuilder.setKeySize(keyProto.getKeyValue().size())
                    val cryptographicTagSizeBytes: Int = keyProto.getParams().getTagSize()
                    // Tag sizes from 10 to 16 inclusive pass; 9 or 17 throws with the number
                    // joined to the message by StringFormatter.appendNumber.
                    if (cryptographicTagSizeBytes < 10 || 16 < cryptographicTagSizeBytes) {
                        throw GeneralSecurityException(
                            StringFormatter.appendNumber(cryptographicTagSizeBytes, "Invalid tag size for AesCmacParameters: ")
                        )
                    }
                    parametersBuilder.tagSize = cryptographicTagSizeBytes
                    // The default variant set earlier is replaced here by the one derived from e
                    // through AesCmacVariants.fromPrefix.
                    parametersBuilder.variant = AesCmacVariants.fromPrefix(serializedKey.e)
                    val parameters = parametersBuilder.build()
                    // The key builder is reset the same way as the parameters builder, then given
                    // the built parameters, the key bytes and the id requirement before
                    // buildAesCmacKey is called.
                    val aesCmacKeyBuilder = KeyMaterialHolder(17, false)
                    aesCmacKeyBuilder.keyBytes = null
                    aesCmacKeyBuilder.idRequirement = null
                    aesCmacKeyBuilder.parameters = parameters
                    val keyValue: ByteArray = keyProto.getKeyValue().h()
                    aesCmacKeyBuilder.keyBytes = KeyBytes(ByteArrays.copy(keyValue))
                    aesCmacKeyBuilder.idRequirement = serializedKey.f
                    return aesCmacKeyBuilder.buildAesCmacKey()
                } catch (e: C_2) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }

            else -> {
                // Any variant other than 18 expects the HmacKey type URL and throws
                // IllegalArgumentException outside the try when it does not match.
                if (!serializedKey.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val hmacKeyProto: HmacKeyProto =
                        HmacKeyProto.parseFrom(serializedKey.c, o_2.a())
                    if (hmacKeyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // Key size, tag size, hash type and variant are all cleared first and then
                    // filled in from the proto and from e; unlike the AES-CMAC branch, this method
                    // itself does not bound the tag size.
                    val parametersBuilder = HmacParametersBuilder()
                    parametersBuilder.keySize = null
                    parametersBuilder.tagSize = null
                    parametersBuilder.hashType = null
                    parametersBuilder.variant = MacVariants.HMAC_DEFAULT
                    parametersBuilder.keySize = hmacKeyProto.getKeyValue().size()
                    parametersBuilder.tagSize = hmacKeyProto.getParams().getTagSize()
                    // The proto's hash value is mapped through HmacEnums.toHashType and the
                    // variant through HmacEnums.toVariant, so any rejection of those values comes
                    // from those calls and is converted by the catch blocks below.
                    parametersBuilder.hashType = HmacEnums.toHashType(hmacKeyProto.getParams().getHash())
                    parametersBuilder.variant = HmacEnums.toVariant(serializedKey.e)
                    val parameters = parametersBuilder.build()
                    // The key builder is given the built parameters, the key bytes and the id
                    // requirement before buildHmacKey is called.
                    val hmacKeyBuilder = KeyMaterialHolder(18, false)
                    hmacKeyBuilder.keyBytes = null
                    hmacKeyBuilder.idRequirement = null
                    hmacKeyBuilder.parameters = parameters
                    val keyValue: ByteArray = hmacKeyProto.getKeyValue().h()
                    hmacKeyBuilder.keyBytes = KeyBytes(ByteArrays.copy(keyValue))
                    hmacKeyBuilder.idRequirement = serializedKey.f
                    return hmacKeyBuilder.buildHmacKey()
                } catch (e: C_2) {
                    // Both failure kinds collapse to one GeneralSecurityException message,
                    // matching the AES-CMAC branch.
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    /**
     * Same for every variant; the view gets the inset values as start, top and end padding, while
     * its bottom padding is set to 0, replacing any earlier bottom padding.
     */
    override fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val format: Bitmap.CompressFormat = UCropActivity.D
        // 519 is the combined inset type mask used for the top and side padding.
        val systemBars = insets.impl.getInsets(519)
        view.setPaddingRelative(systemBars.left, systemBars.top, systemBars.right, 0)
        // The insets are returned as received, not consumed, so they continue to be dispatched to
        // the view's children.
        return insets
    }

    /**
     * The listed checked exceptions are declared so Java callers can handle the key store and
     * cipher setup failures that the constructors may raise.
     */
    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Variant 25 builds a plain KeyCipher and every other variant an ExtendedKeyCipher from the
     * same context.
     */
    fun createStore(context: Context): KeyCipher = when (variant) {
        25 -> KeyCipher(context)
        else -> ExtendedKeyCipher(context)
    }

    /**
     * The completion flag goes unchanged to InstrumentManager.b for variant 22, to a for variant
     * 23 and to c for every other variant.
     */
    override fun onCompleted(completed: Boolean) {
        when (variant) {
            22 -> InstrumentManager.b(completed)
            23 -> InstrumentManager.a(completed)
            else -> InstrumentManager.c(completed)
        }
    }

}
