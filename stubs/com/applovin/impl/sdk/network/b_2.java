// Stand-in for AppLovin SDK (com.applovin.impl.sdk.network.b_2): called members only.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void e(b_2 target, d_2 task, AppLovinPostbackListener listener) {
        calls.add(new Object[] {"e", target, task, listener});
    }
}
