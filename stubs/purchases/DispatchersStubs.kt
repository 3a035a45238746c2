// Stand-in for Play Billing (com.android.billingclient.api.BillingResult, UserChoiceDetails.Product): called members only.
package purchases

class PurchaseResult(@JvmField val responseCode: Int, @JvmField val debugMessage: String)

class ChoiceProduct(@JvmField val id: String, @JvmField val offerToken: String?, @JvmField val type: String)
