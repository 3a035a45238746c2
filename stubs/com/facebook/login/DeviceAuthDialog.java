// Stand-in for Facebook SDK (com.facebook.login.DeviceAuthDialog): called members only.
package com.facebook.login;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class DeviceAuthDialog {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void l(DeviceAuthDialog dialog, View view) {
        calls.add(new Object[] {"l", dialog, view});
    }

    public static void n(DeviceAuthDialog dialog) {
        calls.add(new Object[] {"n", dialog});
    }
}
