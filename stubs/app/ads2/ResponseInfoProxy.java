// Stand-in for Google Mobile Ads (the IResponseInfo binder proxy): called members only.
package app.ads2;

import android.os.IBinder;

import com.google.android.gms.internal.ads.h7_2;

public final class ResponseInfoProxy extends h7_2 implements z0_2 {
    public ResponseInfoProxy(IBinder b) {
        super(b, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }
}
