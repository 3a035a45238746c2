// Stand-in for AppLovin SDK (com.applovin.impl.f4_2): called members only.
package com.applovin.impl;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class f4_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void d(f4_2 target, String adUnitId, Runnable callback) {
        calls.add(new Object[] {"d", target, adUnitId, callback});
    }

    public static void f(f4_2 target, View view, List<View> views) {
        calls.add(new Object[] {"f", target, view, views});
    }
}
