// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdapterResponseInfo): called members only.
package p4;

public class k_2 {
    public final Details a;

    public k_2(String placement) {
        this.a = new Details(placement);
    }

    /** The adapter response's parcel; e is the ad source instance (placement) name. */
    public static class Details {
        public final String e;

        public Details(String e) {
            this.e = e;
        }
    }
}
