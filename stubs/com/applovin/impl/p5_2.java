// Stand-in for AppLovin SDK (com.applovin.impl.p5_2): called members only.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class p5_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void e(p5_2 target, d5_2 item, c5_2.a_2 listener) {
        calls.add(new Object[] {"e", target, item, listener});
    }
}
