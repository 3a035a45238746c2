// Stand-in for the Sentry SDK (io.sentry.metrics.MetricsBatchProcessor): called members only.
package io.sentry.metrics;

import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda body: each call is recorded with its argument. */
public class MetricsBatchProcessor {
    public static final List<MetricsBatchProcessor> calls = new ArrayList<>();

    public static void a(MetricsBatchProcessor x) {
        calls.add(x);
    }
}
