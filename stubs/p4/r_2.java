// Stand-in for Google Mobile Ads (com.google.android.gms.ads.ResponseInfo): called members only.
package p4;

import app.ads2.z0_2;

public class r_2 {
    public final z0_2 info;
    /** Set by tests: the mediation adapter class name, the response id and the loaded adapter response. */
    public String adapterClassName;
    public String responseId;
    public k_2 c;

    public r_2(z0_2 info) {
        this.info = info;
    }

    public String a() {
        return adapterClassName;
    }

    public String b() {
        return responseId;
    }

    @Override
    public String toString() {
        // The SDK prints a JSON object here instead.
        return "{responseId=" + responseId + ", adapter=" + adapterClassName + "}";
    }
}
