// Stand-in for Google Mobile Ads (NativeAd.OnNativeAdLoadedListener): called members only.
package nativead

import com.google.android.gms.internal.ads.od

interface NativeAdLoadedListener {
    fun onNativeAdLoaded(ad: od)
}
