/*
 * Implements ua_2 with every method doing nothing, and o always returns null, so callers get no
 * handle and no side effects.
 */
package app.ads2;

import com.google.android.gms.internal.ads.pa_2;
import com.google.android.gms.internal.ads.ua_2;

public final class AdStubService extends ua_2 {
    @Override
    public final void C(c5.a_2 handle, final int n) {
    }

    @Override
    public final synchronized void D0(final c5.a_2 handle) {
    }

    @Override
    public final void L0(c5.a_2 handle) {
    }

    @Override
    public final void Y1(pa_2 container) {
    }

    @Override
    public final void k(c5.a_2 handle) {
    }

    @Override
    public final c5.a_2 o(String loginScreenMessage) {
        return null;
    }

    @Override
    public final void t3(final c5.a_2 handle) {
    }

    @Override
    public final void w1(c5.a_2 handle, String message) {
    }

    @Override
    public final void zze() {
    }
}
