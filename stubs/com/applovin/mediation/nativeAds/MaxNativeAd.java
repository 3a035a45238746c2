// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAd): called members only.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
