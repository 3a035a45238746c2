// Stand-in for Google Mobile Ads (an SDK service binder stub): called members only.
package com.google.android.gms.internal.ads;

public abstract class ua_2 {
    public abstract void C(c5.a_2 handle, int n);

    public abstract void D0(c5.a_2 handle);

    public abstract void L0(c5.a_2 handle);

    public abstract void Y1(pa_2 value);

    public abstract void k(c5.a_2 handle);

    public abstract c5.a_2 o(String value);

    public abstract void t3(c5.a_2 handle);

    public abstract void w1(c5.a_2 handle, String value);

    public abstract void zze();
}
