// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): called members only.
package ads;

public abstract class AdEventCallback {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(AdErrorInfo error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
