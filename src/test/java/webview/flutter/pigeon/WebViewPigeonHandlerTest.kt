/*
 * Tests WebViewPigeonHandler, whose integer argument selects what its methods do. The behaviours
 * covered are pigeon reply dispatch, settings and feature queries, storage wipes, MAC key parsing,
 * secure-storage factories, window insets, instrument callbacks and focus checks. reply() runs
 * dispatchReply for one variant and captures what it sends. Static state changed by a test, such
 * as the supported-feature set, is reset in finally so later tests see the default.
 */
package webview.flutter.pigeon

import android.graphics.Insets
import android.view.WindowInsets
import android.webkit.WebStorage
import android.widget.FrameLayout
import com.facebook.internal.instrument.InstrumentManager
import com.google.crypto.tink.internal.p_2
import com.google.crypto.tink.shaded.protobuf.h_2
import common.KeyMaterialHolder
import androidx.core.view.WindowInsetsCompat
import java.security.GeneralSecurityException
import mac.MacVariants
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboWebSettings
import proto.OutputPrefixProto
import securestorage.ExtendedKeyCipher
import securestorage.KeyCipher
import securestorage.StorageCipher
import androidx.webkit.internal.WebSettingsAdapter
import androidx.webkit.internal.WebViewFeatureInternal

@RunWith(RobolectricTestRunner::class)
class WebViewPigeonHandlerTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun reply(variant: Int, message: Any?): Any? {
        // Starts as "none" so a missing reply can be told apart from a null one.
        var sent: Any? = "none"
        WebViewPigeonHandler(variant).dispatchReply(message) { sent = it }
        return sent
    }

    @Test fun flutterReplyIsHandledOnEveryChannel() {
        // Every variant from 0 to 16 accepts three-element, single-null, empty, non-list and null
        // messages without throwing. A two-element list raises IndexOutOfBoundsException because a
        // third element is read.
        for (v in 0..16) {
            val h = WebViewPigeonHandler(null, v)
            for (m in listOf(listOf("c", "m", "d"), listOf(null), emptyList<Any>(), "x", null)) h.dispatchMessage(m)
            assertThrows(IndexOutOfBoundsException::class.java) { h.dispatchMessage(listOf("c", "m")) }
        }
    }

    @Test fun settingsSetterRepliesErrorUntilSupported() {
        val s = RoboWebSettings()
        // While the feature is unsupported, variant 7 replies with an error list: the exception
        // class name first, and a cause and stack-trace string third. Nothing is stored on the
        // settings.
        val err = reply(7, listOf(s, true)) as List<*>
        assertEquals("UnsupportedOperationException", err[0])
        assertTrue((err[2] as String).startsWith("Cause: null, Stacktrace: java.lang.UnsupportedOperationException"))
        assertNull(WebSettingsAdapter.enabled[s])
        // Marking PAYMENT_REQUEST supported lets the setter succeed and store true; variant 3 then
        // answers whether the named feature is in the set.
        WebViewFeatureInternal.supported += "PAYMENT_REQUEST"
        try {
            assertEquals(listOf(null), reply(7, listOf(s, true)))
            assertEquals(true, WebSettingsAdapter.enabled[s])
            assertEquals(listOf(false), reply(3, listOf("OTHER")))
            assertEquals(listOf(true), reply(3, listOf("PAYMENT_REQUEST")))
        } finally {
            // Cleared in finally so the shared static set does not carry over into other tests.
            WebViewFeatureInternal.supported.clear()
        }
        // After the clear, variant 14 answers false for the same name.
        assertEquals(listOf(false), reply(14, listOf("PAYMENT_REQUEST")))
        // A first argument that is not a settings object escapes as ClassCastException instead of
        // becoming an error reply.
        assertThrows(ClassCastException::class.java) { reply(7, listOf("x", true)) }
    }

    @Test fun storageWipeRepliesNullOrPigeonError() {
        // Variant 9 wipes storage and replies with a list holding null. A PigeonException thrown
        // by the wipe becomes its code, message and details.
        assertEquals(listOf(null), reply(9, listOf(WebStorage.getInstance())))
        val failing = object : WebStorage() {
            override fun deleteAllData() = throw PigeonException("c", "m", "d")
        }
        assertEquals(listOf("c", "m", "d"), reply(9, listOf(failing)))
    }

    private fun key(url: String, bytes: ByteArray, prefix: OutputPrefixProto, id: Int?) =
        p_2("type.googleapis.com/google.crypto.tink.$url", h_2(bytes), prefix, id)

    private val raw = ByteArray(32) { it.toByte() }
    /**
     * Builds serialized key bytes around the 32 raw bytes; only the version and tag arguments vary
     * between cases.
     */
    private fun cmac(version: Int, tag: Int) = byteArrayOf(8, version.toByte(), 18, 32) + raw + byteArrayOf(26, 2, 8, tag.toByte())

    @Test fun macKeysAreParsedAndChecked() {
        val aes = WebViewPigeonHandler(18)
        // Variant 18 parses an AesCmacKey: key size 32, tag size 16, the TINK prefix mapped to
        // MacVariants.TINK, and id 42 kept.
        val k = aes.e(key("AesCmacKey", cmac(0, 16), OutputPrefixProto.TINK, 42))
        assertEquals(listOf(32, 16, MacVariants.TINK, 42), listOf(k.parameters.keySize, k.parameters.tagSize, k.parameters.variant, k.idRequirement))
        assertArrayEquals(raw, k.keyBytes.bytes)
        fun fails(bytes: ByteArray, url: String = "AesCmacKey") =
            try { aes.e(key(url, bytes, OutputPrefixProto.TINK, 42)); null } catch (e: Exception) { e.javaClass.simpleName + ": " + e.message }
        // Tag sizes 9 and 17 are rejected, while 10 and 16 parse.
        assertEquals("GeneralSecurityException: Invalid tag size for AesCmacParameters: 9", fails(cmac(0, 9)))
        assertNull(fails(cmac(0, 10)))
        assertEquals("GeneralSecurityException: Invalid tag size for AesCmacParameters: 17", fails(cmac(0, 17)))
        // Version 1 is refused, a wrong type URL fails with IllegalArgumentException, and
        // malformed bytes fail as a parse error.
        assertEquals("GeneralSecurityException: Only version 0 keys are accepted", fails(cmac(1, 16)))
        assertEquals("IllegalArgumentException: Wrong type URL in call to AesCmacParameters.parseParameters", fails(cmac(0, 16), "HmacKey"))
        assertEquals("GeneralSecurityException: Parsing AesCmacKey failed", fails(byteArrayOf(18, 32, 1)))

        val hmac = byteArrayOf(8, 0, 18, 4, 8, 3, 16, 32, 26, 32) + raw
        // Variant 0 parses a RAW HmacKey with no id into SHA256, tag 32 and NO_PREFIX. The same
        // key with a TINK prefix but no id is rejected.
        val h = WebViewPigeonHandler(0).e(key("HmacKey", hmac, OutputPrefixProto.RAW, null))
        assertEquals(listOf(32, 32, "SHA256", MacVariants.NO_PREFIX, null), listOf(h.parameters.keySize, h.parameters.tagSize, h.parameters.hashType, h.parameters.variant, h.idRequirement))
        assertThrows(GeneralSecurityException::class.java) { WebViewPigeonHandler(0).e(key("HmacKey", hmac, OutputPrefixProto.TINK, null)) }
    }

    @Test fun secureStorageCipherFactories() {
        // Variants 25 and 26 build key ciphers of different classes; 27 and 28 build storage
        // objects from a key cipher, and 28 keeps the one it was given.
        val kc = WebViewPigeonHandler(25).createStore(ctx)
        assertEquals(KeyCipher::class.java, kc.javaClass)
        assertTrue(WebViewPigeonHandler(26).createStore(ctx) is ExtendedKeyCipher)
        assertEquals(KeyMaterialHolder::class.java, WebViewPigeonHandler(27).create(ctx, kc).javaClass)
        val sc = WebViewPigeonHandler(28).create(ctx, kc) as StorageCipher
        assertSame(kc, sc.keyCipher)
    }

    @Test fun windowInsetsPadTopAndSidesOnly() {
        val view = FrameLayout(ctx)
        val insets = WindowInsetsCompat(WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(10, 0, 20, 80)).build())
        // The insets come back unchanged. Padding takes left 10 and right 20 from the navigation
        // bars and top 50 from the status bar, while bottom stays 0 despite the 80-pixel bar.
        assertSame(insets, WebViewPigeonHandler(0).applyWindowInsets(view, insets))
        assertEquals(listOf(10, 50, 20, 0), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }

    @Test fun instrumentFeatureCallbackAndFocus() {
        // Each of the three variants writes to a different InstrumentManager flag, and the assert
        // below fixes which flag ends up with which value.
        WebViewPigeonHandler(22).onCompleted(true)
        WebViewPigeonHandler(23).onCompleted(false)
        WebViewPigeonHandler(0).onCompleted(true)
        assertEquals(listOf(false, true, true), listOf(InstrumentManager.aEnabled, InstrumentManager.bEnabled, InstrumentManager.cEnabled))
        val view = FrameLayout(ctx).apply { isFocusableInTouchMode = true }
        // focusableInTouchMode lets requestFocus succeed, and isViewFocused turns from false to
        // true with it.
        assertFalse(WebViewPigeonHandler(0).isViewFocused(view))
        view.requestFocus()
        assertTrue(WebViewPigeonHandler(0).isViewFocused(view))
    }
}
