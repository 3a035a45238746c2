/*
 * Fallback i0_2 settings implementation whose setters are ignored. I2 stores a listener, and zze
 * logs that the settings manager was not created and posts ActionTask kind 2. That task later
 * hands the stored listener an empty list. Getters report fixed defaults: volume 1.0, false, an
 * empty string and an empty list.
 */
package app.ads2;

import com.google.android.gms.internal.ads.Fb;
import com.google.android.gms.internal.ads.tc;

import java.util.Collections;
import java.util.List;

public final class SettingsStub extends i0_2 {
    /**
     * Stays null until I2 runs. A null listener at run time means no completion is delivered.
     */
    public Fb listener;

    @Override
    public final void A(final String value) {
    }

    @Override
    public final void C1(final boolean enabled) {
    }

    @Override
    public final void G3(final tc platformInfo) {
    }

    @Override
    public final void I2(final Fb listener) {
        this.listener = listener;
    }

    @Override
    public final void L(final String value) {
    }

    @Override
    public final void O3(final c5.a_2 handle, final String value) {
    }

    @Override
    public final void T0(final q0_2 value) {
    }

    @Override
    public final void a0(final boolean enabled) {
    }

    @Override
    public final void a1(final X0_2 value) {
    }

    @Override
    public final void j2(final c5.a_2 handle, final String value) {
    }

    @Override
    public final void o3(final String value) {
    }

    @Override
    public final void p0(final float volume) {
    }

    @Override
    public final void z() {
    }

    @Override
    public final List z1() {
        // Returns an empty list on each call, matching the empty list sent by the posted
        // completion.
        return Collections.emptyList();
    }

    @Override
    public final void zze() {
        z4.i_2.e("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The completion is posted rather than called here, so the listener hears of it only after
        // zze returns.
        z4.d_2.b.post(new ActionTask(this, 2));
    }

    @Override
    public final float zzk() {
        // Reports a fixed volume of 1.0 whatever was passed to p0, since p0 stores nothing.
        return 1.0f;
    }

    @Override
    public final boolean zzl() {
        return false;
    }

    @Override
    public final String zzm() {
        return "";
    }

    @Override
    public final void zzs() {
    }
}
