// Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdView): called members only.
package com.applovin.mediation.nativeAds;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class MaxNativeAdView {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void b(MaxNativeAd ad, View view) {
        calls.add(new Object[] {"b", ad, view});
    }
}
