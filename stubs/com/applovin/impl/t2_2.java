// Stand-in for AppLovin SDK (com.applovin.impl.t2_2): called members only.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import java.util.ArrayList;
import java.util.List;

public class t2_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void E(MaxAdReviewListener listener, String creativeId, MaxAd ad) {
        calls.add(new Object[] {"E", listener, creativeId, ad});
    }
}
