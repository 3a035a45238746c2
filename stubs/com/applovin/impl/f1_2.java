// Stand-in for AppLovin SDK (com.applovin.impl.f1_2): called members only.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class f1_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(f1_2 target, List<Object> bids, t.r_2 listener) {
        calls.add(new Object[] {"a", target, bids, listener});
    }

    public static void b(f1_2 target, g1_2 invalid, t.r_2 listener) {
        calls.add(new Object[] {"b", target, invalid, listener});
    }
}
