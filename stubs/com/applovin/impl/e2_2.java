// Stand-in for AppLovin SDK (com.applovin.impl.e2_2): called members only.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class e2_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(e2_2 target, d2_2 item, List<Object> list) {
        calls.add(new Object[] {"a", target, item, list});
    }
}
