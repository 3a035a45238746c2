// Stand-in for the Sentry SDK (io.sentry.util.TracingUtils): called members only.
package io.sentry.util;

import io.sentry.IScope;
import io.sentry.PropagationContext;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public final class TracingUtils {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void b(IScope scope, PropagationContext context) {
        calls.add(new Object[] {"b", scope, context});
    }

    public static void c(IScope scope, PropagationContext context) {
        calls.add(new Object[] {"c", scope, context});
    }
}
