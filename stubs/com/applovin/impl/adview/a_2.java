// Stand-in for AppLovin SDK (com.applovin.impl.adview.a_2): called members only.
package com.applovin.impl.adview;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void o(a_2 target, String first, String second) {
        calls.add(new Object[] {"o", target, first, second});
    }
}
