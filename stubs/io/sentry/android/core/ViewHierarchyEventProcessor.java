// Stand-in for the Sentry SDK (io.sentry.android.core.ViewHierarchyEventProcessor): called members only.
package io.sentry.android.core;

import android.view.View;
import io.sentry.ILogger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class ViewHierarchyEventProcessor {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(AtomicReference<?> hierarchy, View view, List<?> exporters, CountDownLatch latch, ILogger logger) {
        calls.add(new Object[] {"a", hierarchy, view, exporters, latch, logger});
    }
}
