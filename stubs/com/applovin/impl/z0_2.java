// Stand-in for AppLovin SDK (com.applovin.impl.z0_2): called members only.
package com.applovin.impl;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class z0_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void b(z0_2 target, v0_2 item, Activity activity) {
        calls.add(new Object[] {"b", target, item, activity});
    }
}
