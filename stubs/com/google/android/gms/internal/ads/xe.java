// Stand-in for Google Mobile Ads (com.google.android.gms.internal.ads.xe, the RewardedAd implementation): called members only.
package com.google.android.gms.internal.ads;

public class xe {
    /** The remote rewarded ad; null when it could not be created. */
    public oe a;

    public xe(oe a) {
        this.a = a;
    }
}
