// Stand-in for Google Mobile Ads (the IAdManager binder stub): called members only.
package app.ads2;

import android.os.Bundle;

import com.google.android.gms.internal.ads.R7_2;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.u9_2;

public abstract class K_2 extends i7_2 implements L_2 {
    public K_2() {
        super("com.google.android.gms.ads.internal.client.IAdManager");
    }

    public abstract long B();

    public abstract void B2(R7_2 overlay);

    public abstract void D();

    public abstract void D3(c5.a_2 handle);

    public abstract boolean H(c1_2 request);

    public abstract void J1(f1_2 value);

    public abstract void M0(ee adSize);

    public abstract void R3(c0_2 value);

    public abstract void U3(u9_2 listener);

    public abstract void d();

    public abstract String e();

    public abstract X_2 f();

    public abstract void f2(t0_2 value);

    public abstract void g1(i1_2 value);

    public abstract void h1(boolean enabled);

    public abstract C0_2 j();

    public abstract void l0(long interval);

    public abstract void l2(c1_2 request, B_2 callback);

    public abstract void m2(boolean enabled);

    public abstract void m3(String adUnitId);

    public abstract void n();

    public abstract void o2(v_2 value);

    public abstract boolean p();

    public abstract void p1(a1_2 value);

    public abstract boolean s();

    public abstract void s3(X_2 value);

    public abstract void t0(a0_2 value);

    public abstract void w3(y_2 listener);

    public abstract void y0();

    public abstract y_2 z();

    public abstract void z1();

    public abstract c5.a_2 zzb();

    public abstract boolean zzd();

    public abstract void zzf();

    public abstract void zzg();

    public abstract Bundle zzk();

    public abstract void zzl();

    public abstract void zzm();

    public abstract f1_2 zzn();

    public abstract void zzp();

    public abstract String zzr();

    public abstract String zzs();
}
