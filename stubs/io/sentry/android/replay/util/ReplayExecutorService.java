// Stand-in for the Sentry SDK (io.sentry.android.replay.util.ReplayExecutorService): called members only.
package io.sentry.android.replay.util;

import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}; a Runnable is run. */
public class ReplayExecutorService {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(Runnable task, ReplayExecutorService service) {
        calls.add(new Object[] {"a", task, service});
        try {
            task.run();
        } catch (Throwable ignored) {
        }
    }
}
