// Stand-in for AppLovin SDK (com.applovin.impl.i5_2): called members only.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class i5_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(i5_2 target, Thread thread, long token) {
        calls.add(new Object[] {"a", target, thread, token});
    }
}
