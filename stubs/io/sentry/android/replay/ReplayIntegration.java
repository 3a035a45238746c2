// Stand-in for the Sentry SDK (io.sentry.android.replay.ReplayIntegration): called members only.
package io.sentry.android.replay;

import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda body: each call is recorded with its argument. */
public class ReplayIntegration {
    public static final List<ReplayIntegration> calls = new ArrayList<>();

    public static void d(ReplayIntegration x) {
        calls.add(x);
    }
}
