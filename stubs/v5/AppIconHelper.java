// Stand-in for Play Billing (com.android.billingclient.api.UserChoiceDetails, under an obfuscated name): called members only.
package v5;

/** The user's alternative-billing choice: the original JSON details and the chosen products. */
public class AppIconHelper {
    public Object details;
    public Object products;

    public AppIconHelper(Object details, Object products) {
        this.details = details;
        this.products = products;
    }
}
