// Stand-in for the Sentry SDK (io.sentry.android.replay.RootViewsSpy): called members only.
package io.sentry.android.replay;

import java.util.ArrayList;
import java.util.List;

public class RootViewsSpy {
    public static final class Companion {
        /** Synthetic lambda body: each call is recorded with its argument. */
        public static final List<RootViewsSpy> calls = new ArrayList<>();

        private Companion() {
        }

        public static void a(RootViewsSpy x) {
            calls.add(x);
        }
    }
}
