// Stand-in for the Sentry SDK (io.sentry.android.replay.capture.SessionCaptureStrategy): called members only.
package io.sentry.android.replay.capture;

import io.sentry.IScope;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class SessionCaptureStrategy {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void d(SessionCaptureStrategy strategy, IScope scope) {
        calls.add(new Object[] {"d", strategy, scope});
    }
}
