package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.j7_2;

/**
 * Each method writes its arguments in a fixed order and sends one transaction code through d2
 * without reading a reply. Both must match the remote side.
 */
public final class AdLoaderProxy extends h7_2 implements AdLoaderListener {
    public AdLoaderProxy(final IBinder binder, final String str, final int n) {
        super(binder, str, n);
    }

    @Override
    public final void sendEvent(final String requestPayload) {
        final Parcel data = this.U0();
        data.writeString(requestPayload);
        this.d2(data, 2);
    }

    @Override
    public final void requestAdLoad(final String adUnit, final z0_2 adRequest) {
        final Parcel data = this.U0();
        data.writeString(adUnit);
        j7_2.e(data, adRequest);
        this.d2(data, 1);
    }

    @Override
    public final void requestAdLoadWithCallback(final String loadEvents, final y0_2 adLoaderCallback) {
        final Parcel data = this.U0();
        data.writeString(loadEvents);
        j7_2.c(data, adLoaderCallback);
        this.d2(data, 3);
    }
}
