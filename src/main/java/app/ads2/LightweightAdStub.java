/*
 * Fallback K_2 implementation that loads nothing. Setters are ignored, getters return null, false
 * or 0, and zzk returns a new empty Bundle. The one active path is H, which logs that the
 * lightweight SDK needs current Google Play services and posts ActionTask kind 1. That task later
 * sends failure code 1 to the listener stored by w3. The ad request therefore fails asynchronously
 * instead of inside H.
 */
package app.ads2;

import android.os.Bundle;

import com.google.android.gms.internal.ads.R7_2;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.u9_2;

public final class LightweightAdStub extends K_2 {
    /**
     * Stays null until w3 runs. If it is still null when the posted task runs, the failure notice
     * is dropped.
     */
    public y_2 listener;

    @Override
    public final z0_2 A1() {
        return null;
    }

    @Override
    public final long B() {
        return 0L;
    }

    @Override
    public final void B2(R7_2 amOverlay) {
    }

    @Override
    public final void D() {
    }

    @Override
    public final void D3(c5.a_2 handle) {
    }

    @Override
    public final boolean H(c1_2 amRequest) {
        // The error is logged each time a load is attempted.
        z4.i_2.e("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Posting defers the callback, so the listener is notified after H has already returned
        // false.
        z4.d_2.b.post(new ActionTask(this, 1));
        return false;
    }

    @Override
    public final void J1(f1_2 value) {
    }

    @Override
    public final void M0(ee adSize) {
    }

    @Override
    public final void R3(c0_2 value) {
    }

    @Override
    public final void U3(u9_2 inAppPurchaseListener) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final String e() {
        return null;
    }

    @Override
    public final X_2 f() {
        return null;
    }

    @Override
    public final void f2(t0_2 value) {
    }

    @Override
    public final void g1(i1_2 value) {
    }

    @Override
    public final void h1(boolean enabled) {
    }

    @Override
    public final C0_2 j() {
        return null;
    }

    @Override
    public final void l0(long interval) {
    }

    @Override
    public final void l2(c1_2 adRequest, B_2 adLoadCallback) {
    }

    @Override
    public final void m2(boolean enabled) {
    }

    @Override
    public final void m3(String adUnitId) {
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o2(v_2 value) {
    }

    @Override
    public final boolean p() {
        return false;
    }

    @Override
    public final void p1(a1_2 value) {
    }

    @Override
    public final boolean s() {
        return false;
    }

    @Override
    public final void s3(X_2 value) {
    }

    @Override
    public final void t0(a0_2 value) {
    }

    @Override
    public final void w3(y_2 adListener) {
        // Kept so that ActionTask kind 1 can report failure to it; a later call replaces it.
        this.listener = adListener;
    }

    @Override
    public final void y0() {
    }

    @Override
    public final y_2 z() {
        return null;
    }

    @Override
    public final void z1() {
    }

    @Override
    public final c5.a_2 zzb() {
        return null;
    }

    @Override
    public final boolean zzd() {
        return false;
    }

    @Override
    public final void zzf() {
    }

    @Override
    public final void zzg() {
    }

    @Override
    public final Bundle zzk() {
        // Returns a new empty Bundle on each call rather than null, unlike the other getters.
        return new Bundle();
    }

    @Override
    public final void zzl() {
    }

    @Override
    public final void zzm() {
    }

    @Override
    public final f1_2 zzn() {
        return null;
    }

    @Override
    public final void zzp() {
    }

    @Override
    public final String zzr() {
        return null;
    }

    @Override
    public final String zzs() {
        return null;
    }
}
