// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd): called members only.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;
import p4.r_2;

/**
 * A concrete class with public mutable fields, whereas the SDK's NativeAd is abstract and only the
 * SDK fills it.
 */
public class NativeAd {
    public String headline;
    public String body;
    public String callToAction;
    public MediaContent mediaContent;
    public r_2 responseInfo;

    public NativeAd() {
    }

    public NativeAd(String headline, String body, String callToAction, MediaContent mediaContent, r_2 responseInfo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.mediaContent = mediaContent;
        this.responseInfo = responseInfo;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public MediaContent e() {
        return mediaContent;
    }

    public r_2 f() {
        return responseInfo;
    }
}
