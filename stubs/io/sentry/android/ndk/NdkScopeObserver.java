// Stand-in for the Sentry SDK (io.sentry.android.ndk.NdkScopeObserver): called members only.
package io.sentry.android.ndk;

import io.sentry.Breadcrumb;
import io.sentry.SpanContext;
import io.sentry.protocol.User;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class NdkScopeObserver {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void e(NdkScopeObserver observer, SpanContext spanContext) {
        calls.add(new Object[] {"e", observer, spanContext});
    }

    public static void d(NdkScopeObserver observer, Breadcrumb breadcrumb) {
        calls.add(new Object[] {"d", observer, breadcrumb});
    }

    public static void a(NdkScopeObserver observer, User user) {
        calls.add(new Object[] {"a", observer, user});
    }
}
