// Stand-in for Google Mobile Ads (the IMobileAdsSettingManager binder stub): called members only.
package app.ads2;

import com.google.android.gms.internal.ads.Fb;
import com.google.android.gms.internal.ads.tc;

import java.util.List;

public abstract class i0_2 {
    public abstract void A(String value);

    public abstract void C1(boolean enabled);

    public abstract void G3(tc info);

    public abstract void I2(Fb listener);

    public abstract void L(String value);

    public abstract void O3(c5.a_2 handle, String value);

    public abstract void T0(q0_2 value);

    public abstract void a0(boolean enabled);

    public abstract void a1(X0_2 value);

    public abstract void j2(c5.a_2 handle, String value);

    public abstract void o3(String value);

    public abstract void p0(float volume);

    public abstract void z();

    public abstract List z1();

    public abstract void zze();

    public abstract float zzk();

    public abstract boolean zzl();

    public abstract String zzm();

    public abstract void zzs();
}
