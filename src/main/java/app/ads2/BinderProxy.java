/*
 * Exposes the h7_2 binder proxy base with a public constructor and adds no methods of its own.
 */
package app.ads2;

import android.os.IBinder;

import com.google.android.gms.internal.ads.h7_2;

public final class BinderProxy extends h7_2 {
    public BinderProxy(IBinder remote, String descriptor, int n) {
        super(remote, descriptor, n);
    }
}
