// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback): called members only.
package p4;

public abstract class v_2 {
    /** Clicked. */
    public void b() {
    }

    /** Dismissed. */
    public void c() {
    }

    /** Failed to show. */
    public void e(a_2 error) {
    }

    /** Shown. */
    public void g() {
    }
}
