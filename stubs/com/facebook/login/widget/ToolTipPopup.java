// Stand-in for Facebook SDK (com.facebook.login.widget.ToolTipPopup): called members only.
package com.facebook.login.widget;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class ToolTipPopup {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(ToolTipPopup popup) {
        calls.add(new Object[] {"a", popup});
    }

    public static void b(ToolTipPopup popup, View view) {
        calls.add(new Object[] {"b", popup, view});
    }
}
