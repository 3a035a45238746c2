// Stand-in for AppLovin SDK (com.applovin.impl.w1): called members only.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class w1 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void f(w1 target, b_2 item, s4_2 tracker) {
        calls.add(new Object[] {"f", target, item, tracker});
    }
}
