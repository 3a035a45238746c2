// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer): called members only.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.ArrayList;
import java.util.List;

public class MaxAdPlacer {
    /** Synthetic lambda body: each call is recorded with its argument. */
    public static final List<MaxAdPlacer> calls = new ArrayList<>();

    public static void c(MaxAdPlacer p) {
        calls.add(p);
    }
}
