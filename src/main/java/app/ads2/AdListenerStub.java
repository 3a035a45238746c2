/*
 * Implements the G_2 ad-listener interface with every callback left empty except two. z2 keeps the
 * y_2 listener it is given, and zze returns a new P0_2 built on this stub. ActionTask kind 0
 * reaches a y_2 listener through a P0_2's field a and sends it l(1), so a registered listener
 * determines whether that failure notice is delivered anywhere.
 */
package app.ads2;

import com.google.android.gms.internal.ads.Ea_2;
import com.google.android.gms.internal.ads.Fa_2;
import com.google.android.gms.internal.ads.Ha_2;
import com.google.android.gms.internal.ads.Ib;
import com.google.android.gms.internal.ads.Ja_2;
import com.google.android.gms.internal.ads.Ma_2;
import com.google.android.gms.internal.ads.Mb;
import com.google.android.gms.internal.ads.Oa_2;
import com.google.android.gms.internal.ads.ka_2;

public final class AdListenerStub extends G_2 {
    /**
     * Stays null until z2 runs; each call replaces the previous listener.
     */
    public y_2 listener;

    @Override
    public final void J3(Fa_2 adInfo) {
    }

    @Override
    public final void K2(s4.a_2 clickInfo) {
    }

    @Override
    public final void O1(Ib adMetadata) {
    }

    @Override
    public final void P0(Ea_2 response) {
    }

    @Override
    public final void c1(ka_2 adInfo) {
    }

    @Override
    public final void f0(Mb videoEvent) {
    }

    @Override
    public final void f3(String adUnitId, Ja_2 adRequest, Ha_2 templateInfo) {
    }

    @Override
    public final void h2(a0_2 closeInfo) {
    }

    @Override
    public final void i2(Oa_2 rewardInfo) {
    }

    @Override
    public final void o0(Ma_2 error, f1_2 failInfo) {
    }

    @Override
    public final void z2(y_2 listener) {
        this.listener = listener;
    }

    @Override
    public final E_2 zze() {
        // Returns a new P0_2 on every call, not a cached instance.
        return new P0_2(this);
    }

    @Override
    public final void s0(s4.e_2 eventInfo) {
    }
}
