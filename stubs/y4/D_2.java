// Stand-in for Google Mobile Ads (the content fetch coordinator): called members only.
package y4;

import com.google.android.gms.internal.ads.D7_2;

public class D_2 {
    public final Object a = new Object();
    public boolean b;
    public D7_2 e;
    /** The values l() and m() return; tests set them. */
    public boolean lValue;
    public boolean mValue;

    public boolean l() {
        return lValue;
    }

    public boolean m() {
        return mValue;
    }
}
