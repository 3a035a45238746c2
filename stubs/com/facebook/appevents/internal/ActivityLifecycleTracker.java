// Stand-in for Facebook SDK (com.facebook.appevents.internal.ActivityLifecycleTracker): called members only.
package com.facebook.appevents.internal;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleTracker {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void b(long token, String activityName, Context context) {
        calls.add(new Object[] {"b", token, activityName, context});
    }
}
