// Stand-in for Google Mobile Ads (com.google.android.gms.internal.ads.xe, the RewardedAd implementation): called members only.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import p4.v_2;

public class xe {
    /** The remote rewarded ad; null when it could not be created. */
    public oe a;

    private v_2 callback;

    public xe(oe a) {
        this.a = a;
    }

    public void setFullScreenContentCallback(v_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity: the callback hears that it is displayed. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.g();
        }
    }
}
