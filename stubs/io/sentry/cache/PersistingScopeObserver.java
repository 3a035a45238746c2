// Stand-in for the Sentry SDK (io.sentry.cache.PersistingScopeObserver): called members only.
package io.sentry.cache;

import io.sentry.Breadcrumb;
import io.sentry.IScope;
import io.sentry.SentryLevel;
import io.sentry.SpanContext;
import io.sentry.protocol.Contexts;
import io.sentry.protocol.Request;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}; a Runnable is run. */
public class PersistingScopeObserver {
    /**
     * These methods only record their arguments, while the Sentry observer's matching lambdas
     * store or delete the scope values in its disk cache.
     */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void b(PersistingScopeObserver observer, SpanContext spanContext, IScope scope) {
        calls.add(new Object[] {"b", observer, spanContext, scope});
    }

    public static void f(PersistingScopeObserver observer, SentryId replayId) {
        calls.add(new Object[] {"f", observer, replayId});
    }

    public static void m(PersistingScopeObserver observer, Contexts contexts) {
        calls.add(new Object[] {"m", observer, contexts});
    }

    public static void h(PersistingScopeObserver observer, String transaction) {
        calls.add(new Object[] {"h", observer, transaction});
    }

    public static void c(PersistingScopeObserver observer, User user) {
        calls.add(new Object[] {"c", observer, user});
    }

    public static void k(PersistingScopeObserver observer, SentryLevel level) {
        calls.add(new Object[] {"k", observer, level});
    }

    /**
     * Swallows any Throwable without logging it, while Sentry logs a failed task.
     */
    public static void l(PersistingScopeObserver observer, Runnable task) {
        calls.add(new Object[] {"l", observer, task});
        try {
            task.run();
        } catch (Throwable ignored) {
        }
    }

    public static void i(PersistingScopeObserver observer, Request request) {
        calls.add(new Object[] {"i", observer, request});
    }

    public static void d(PersistingScopeObserver observer, Collection<?> fingerprint) {
        calls.add(new Object[] {"d", observer, fingerprint});
    }

    public static void n(PersistingScopeObserver observer, Breadcrumb breadcrumb) {
        calls.add(new Object[] {"n", observer, breadcrumb});
    }
}
