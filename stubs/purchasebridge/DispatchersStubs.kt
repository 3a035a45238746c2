// Stand-in for in_app_purchase_android (io.flutter.plugins.inapppurchase.Messages / Translator): called members only.
package purchasebridge

import callbacks.CompletionCallback
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.BasicMessageChannel.Reply
import webview.flutter.pigeon.PigeonException

/** Pigeon's reply handler: a list of (code, message, details) is an error, any other list success. */
class ReplyHandler(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val channelName: String,
    @JvmField val kind: Int,
) : Reply {
    override fun reply(message: Any?) {
        if (message is List<*>) {
            if (message.size > 1) {
                callback(Result.failure<Unit>(PigeonException(message[0] as String, message[1] as String?, message[2])))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            callback(Result.failure<Unit>(PigeonException("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
        }
    }
}

object ResultDispatcher {
    @JvmStatic
    fun deliver(value: Any?, callback: CompletionCallback) {
        callback.onResult(value)
    }
}

data class ResultWithToken(val billingResult: Any, val token: String)

data class ResultWithText(val billingResult: Any, val text: String)

data class ResultWithList(val billingResult: Any, val items: List<Any?>)

enum class ProductType { INAPP, SUBS }

data class UserChoiceProduct(val id: String, val offerToken: String?, val type: ProductType)

data class UserChoiceMessage(val originalExternalTransactionId: String?, val externalTransactionToken: String, val products: List<UserChoiceProduct>)

/** The Dart-side callback API: its messenger and pigeon codec. */
class PurchaseCallbackApi(@JvmField val messenger: BinaryMessenger) {
    companion object {
        /**
         * Overrides nothing, unlike the generated codec, which encodes and decodes the billing
         * message types.
         */
        @JvmField val codec: Lazy<Any> = lazy { object : MessageCodec<Any?> {} }
    }
}
