// Stand-in for AppLovin SDK (com.applovin.impl.s4_2): called members only.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class s4_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void e(s4_2 target, Executor executor, b_2 listener) {
        calls.add(new Object[] {"e", target, executor, listener});
    }

    public static class b_2 {
    }
}
