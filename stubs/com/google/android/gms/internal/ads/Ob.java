// Stand-in for Google Mobile Ads (com.google.android.gms.internal.ads.Ob, the InterstitialAd implementation): called members only.
package com.google.android.gms.internal.ads;

import app.ads2.L_2;

public class Ob {
    /** The remote ad manager; null when it could not be created. */
    public L_2 c;

    public Ob(L_2 c) {
        this.c = c;
    }
}
