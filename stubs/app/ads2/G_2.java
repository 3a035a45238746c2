// Stand-in for Google Mobile Ads (the IAdLoaderBuilder binder stub): called members only.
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

public abstract class G_2 {
    public abstract void J3(Fa_2 value);

    public abstract void K2(s4.a_2 value);

    public abstract void O1(Ib value);

    public abstract void P0(Ea_2 value);

    public abstract void c1(ka_2 value);

    public abstract void f0(Mb value);

    public abstract void f3(String adUnitId, Ja_2 request, Ha_2 info);

    public abstract void h2(a0_2 value);

    public abstract void i2(Oa_2 value);

    public abstract void o0(Ma_2 error, f1_2 info);

    public abstract void z2(y_2 listener);

    public abstract E_2 zze();

    public abstract void s0(s4.e_2 value);
}
