// Stand-in for Google Mobile Ads (the IRewardedAd binder proxy): called members only.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

import app.ads2.z0_2;

public final class me extends h7_2 implements oe {
    public me(IBinder b) {
        super(b, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd", 0);
    }

    @Override
    public z0_2 zzm() {
        return null;
    }
}
