// Stand-in for the Sentry SDK (io.sentry.android.core.internal.util.SentryFrameMetricsCollector): called members only.
package io.sentry.android.core.internal.util;

import io.sentry.ILogger;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class SentryFrameMetricsCollector {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(SentryFrameMetricsCollector collector, ILogger logger) {
        calls.add(new Object[] {"a", collector, logger});
    }
}
