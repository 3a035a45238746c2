// Stand-in for Google Mobile Ads (the IAdManager binder proxy): called members only.
package app.ads2;

import android.os.IBinder;

import com.google.android.gms.internal.ads.h7_2;

public final class J_2 extends h7_2 implements L_2 {
    public J_2(IBinder b) {
        super(b, "com.google.android.gms.ads.internal.client.IAdManager", 0);
    }

    /**
     * Returns null without a binder call, unlike a binder proxy, which asks the remote IAdManager.
     */
    @Override
    public z0_2 A1() {
        return null;
    }
}
