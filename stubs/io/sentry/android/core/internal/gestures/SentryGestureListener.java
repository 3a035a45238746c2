// Stand-in for the Sentry SDK (io.sentry.android.core.internal.gestures.SentryGestureListener): called members only.
package io.sentry.android.core.internal.gestures;

import io.sentry.IScope;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class SentryGestureListener {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void c(SentryGestureListener listener, IScope scope) {
        calls.add(new Object[] {"c", listener, scope});
    }
}
