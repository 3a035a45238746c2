// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): called members only.
package adsdk;

public class LoaderHandle {
}
