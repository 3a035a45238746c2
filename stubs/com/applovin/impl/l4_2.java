// Stand-in for AppLovin SDK (com.applovin.impl.l4_2): called members only.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class l4_2 {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void k(l4_2 owner, boolean enabled) {
        calls.add(new Object[] {"k", owner, enabled});
    }
}
