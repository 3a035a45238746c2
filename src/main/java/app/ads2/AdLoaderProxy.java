/*
 * Forwards each AdLoaderListener callback to a remote binder. It takes a Parcel from U0, writes
 * the preload id and then the payload, and sends it through d2 under a fixed code (preloaded 1,
 * exhausted 2, failed 3). No reply is read.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.j7_2;

public final class AdLoaderProxy extends h7_2 implements AdLoaderListener {
    public AdLoaderProxy(final IBinder binder, final String descriptor, final int n) {
        // Passes the binder, descriptor and n straight to h7_2 unchanged.
        super(binder, descriptor, n);
    }

    @Override
    public final void onAdsExhausted(final String preloadId) {
        final Parcel data = this.U0();
        data.writeString(preloadId);
        this.d2(data, 2);
    }

    @Override
    public final void onAdPreloaded(final String preloadId, final z0_2 responseInfo) {
        final Parcel data = this.U0();
        data.writeString(preloadId);
        // The write order must match what the receiver reads: id first, then the payload.
        j7_2.e(data, responseInfo);
        this.d2(data, 1);
    }

    @Override
    public final void onAdFailedToPreload(final String preloadId, final y0_2 error) {
        final Parcel data = this.U0();
        data.writeString(preloadId);
        j7_2.c(data, error);
        this.d2(data, 3);
    }
}
