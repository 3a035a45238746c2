// Stand-in for the Sentry SDK (io.sentry.android.core.anr.AnrProfilingIntegration): called members only.
package io.sentry.android.core.anr;

import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class AnrProfilingIntegration {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(AnrProfilingIntegration integration) {
        calls.add(new Object[] {"a", integration});
    }

    public static void d(AnrProfilingIntegration integration, AnrProfileManager manager) {
        calls.add(new Object[] {"d", integration, manager});
    }
}
