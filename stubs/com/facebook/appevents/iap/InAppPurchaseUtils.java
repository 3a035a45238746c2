// Stand-in for Facebook SDK (com.facebook.appevents.iap.InAppPurchaseUtils): called members only.
package com.facebook.appevents.iap;

public class InAppPurchaseUtils {
    public enum BillingClientVersion {
        NONE,
        V1,
        V2_V4,
        V5_V7
    }
}
