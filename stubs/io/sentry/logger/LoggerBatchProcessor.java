// Stand-in for the Sentry SDK (io.sentry.logger.LoggerBatchProcessor): called members only.
package io.sentry.logger;

import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda body: each call is recorded with its argument. */
public class LoggerBatchProcessor {
    public static final List<LoggerBatchProcessor> calls = new ArrayList<>();

    public static void a(LoggerBatchProcessor x) {
        calls.add(x);
    }
}
