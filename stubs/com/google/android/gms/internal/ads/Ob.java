// Stand-in for Google Mobile Ads (com.google.android.gms.internal.ads.Ob, the InterstitialAd implementation): called members only.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import p4.v_2;

import app.ads2.L_2;

public class Ob {
    /** The remote ad manager; null when it could not be created. */
    public L_2 c;

    private v_2 callback;

    public Ob(L_2 c) {
        this.c = c;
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
