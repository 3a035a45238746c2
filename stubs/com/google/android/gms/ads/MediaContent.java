// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent): called members only.
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();
}
