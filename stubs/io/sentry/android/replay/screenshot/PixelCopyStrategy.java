// Stand-in for the Sentry SDK (io.sentry.android.replay.screenshot.PixelCopyStrategy): called members only.
package io.sentry.android.replay.screenshot;

import android.view.View;
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class PixelCopyStrategy {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(PixelCopyStrategy strategy, ViewHierarchyNode node, View view) {
        calls.add(new Object[] {"a", strategy, node, view});
    }

    public static void c(PixelCopyStrategy strategy, View view, List<?> nodes) {
        calls.add(new Object[] {"c", strategy, view, nodes});
    }

    public static void d(PixelCopyStrategy strategy) {
        calls.add(new Object[] {"d", strategy});
    }
}
