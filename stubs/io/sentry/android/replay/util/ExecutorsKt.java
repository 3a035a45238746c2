// Stand-in for the Sentry SDK (io.sentry.android.replay.util.ExecutorsKt): called members only.
package io.sentry.android.replay.util;

import io.sentry.SentryOptions;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}; a Runnable is run. */
public class ExecutorsKt {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(Runnable task, SentryOptions options, String taskName) {
        calls.add(new Object[] {"a", task, options, taskName});
        try {
            task.run();
        } catch (Throwable ignored) {
        }
    }
}
