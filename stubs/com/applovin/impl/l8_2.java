// Stand-in for AppLovin SDK (com.applovin.impl.l8_2): called members only.
package com.applovin.impl;

import com.applovin.sdk.AppLovinPostbackListener;
import java.util.ArrayList;
import java.util.List;

public class l8_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(l8_2 target, com.applovin.impl.sdk.network.e_2 request, AppLovinPostbackListener listener) {
        calls.add(new Object[] {"a", target, request, listener});
    }
}
