// Stand-in for AppLovin SDK (com.applovin.impl.k7_2): called members only.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class k7_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void b(com.applovin.impl.sdk.k_2 sdk, String name, com.applovin.impl.sdk.ad.b_2 ad) {
        calls.add(new Object[] {"b", sdk, name, ad});
    }
}
