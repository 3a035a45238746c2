// Stand-in for AppLovin SDK (com.applovin.impl.mediation.ads.MaxFullscreenAdImpl): called members only.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.c3_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import java.util.ArrayList;
import java.util.List;

public class MaxFullscreenAdImpl {
    public static class b_2 {
        /** Recorded calls: {method, arguments...}. */
        public static final List<Object[]> calls = new ArrayList<>();

        public static void b(b_2 target, String adUnitId, MaxError error) {
            calls.add(new Object[] {"b", target, adUnitId, error});
        }

        public static void c(b_2 target, c3_2 ad, MaxAd maxAd) {
            calls.add(new Object[] {"c", target, ad, maxAd});
        }
    }
}
