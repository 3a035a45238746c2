// Stand-in for Facebook SDK (com.facebook.internal.WebDialog): called members only.
package com.facebook.internal;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class WebDialog {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void c(WebDialog dialog, View view) {
        calls.add(new Object[] {"c", dialog, view});
    }
}
