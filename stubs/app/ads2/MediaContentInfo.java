// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent): called members only.
package app.ads2;

public interface MediaContentInfo {
    float getAspectRatio();
}
