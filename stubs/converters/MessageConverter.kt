// Stand-in for in_app_purchase_android (io.flutter.plugins.inapppurchase.Translator): called members only.
package converters

import purchases.PurchaseResult

/** The pigeon form of a billing result. */
data class BillingResultMessage(val responseCode: Int, val debugMessage: String)

object MessageConverter {
    @JvmStatic
    fun fromResult(result: PurchaseResult): Any = BillingResultMessage(result.responseCode, result.debugMessage)

    @JvmStatic
    fun fromList(items: List<*>): List<Any?> = items.map { if (it is PurchaseResult) fromResult(it) else it }
}
