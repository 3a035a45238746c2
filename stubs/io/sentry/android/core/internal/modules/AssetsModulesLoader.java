// Stand-in for the Sentry SDK (io.sentry.android.core.internal.modules.AssetsModulesLoader): called members only.
package io.sentry.android.core.internal.modules;

import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda body: each call is recorded with its argument. */
public class AssetsModulesLoader {
    public static final List<AssetsModulesLoader> calls = new ArrayList<>();

    public static void a(AssetsModulesLoader x) {
        calls.add(x);
    }
}
