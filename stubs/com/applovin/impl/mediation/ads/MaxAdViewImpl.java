// Stand-in for AppLovin SDK (com.applovin.impl.mediation.ads.MaxAdViewImpl): called members only.
package com.applovin.impl.mediation.ads;

import java.util.ArrayList;
import java.util.List;

public class MaxAdViewImpl {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void m(MaxAdViewImpl target, a_2.a_3 listener, com.applovin.impl.i_2 adapter) {
        calls.add(new Object[] {"m", target, listener, adapter});
    }
}
