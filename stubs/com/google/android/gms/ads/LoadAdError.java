// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): called members only.
package com.google.android.gms.ads;

import p4.a_2;
import p4.r_2;

public class LoadAdError extends a_2 {
    private final r_2 info;

    public LoadAdError(int code, String message, String domain, a_2 cause, r_2 info) {
        super(code, message, domain, cause);
        this.info = info;
    }

    public r_2 getInfo() {
        return info;
    }

    /**
     * Builds a brace-wrapped key=value string, whereas the SDK's LoadAdError prints indented JSON.
     */
    @Override
    public String toString() {
        return "{code=" + a + ", message=" + b + ", domain=" + c + ", cause=" + d + ", responseInfo=" + info + "}";
    }
}
