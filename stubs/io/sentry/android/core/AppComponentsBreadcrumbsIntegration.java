// Stand-in for Sentry Android (io.sentry.android.core.AppComponentsBreadcrumbsIntegration): called members only.
package io.sentry.android.core;

import android.content.res.Configuration;
import java.util.ArrayList;
import java.util.List;

public class AppComponentsBreadcrumbsIntegration {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(AppComponentsBreadcrumbsIntegration integration, long token, Configuration configuration) {
        calls.add(new Object[] {"a", integration, token, configuration});
    }
}
