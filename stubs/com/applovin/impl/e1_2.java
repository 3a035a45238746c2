// Stand-in for AppLovin SDK (com.applovin.impl.e1_2): called members only.
package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class e1_2 {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void i(e1_2 owner, View view, FrameLayout container, ViewTreeObserver observer, K_2 listener) {
        calls.add(new Object[] {"i", owner, view, container, observer, listener});
    }
}
