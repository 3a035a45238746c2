// Stand-in for an obfuscated SDK helper (exception and log-line utilities): called members only.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Iterator;

import app.analytics.AnalyticsLogger;

public final class P0_2 {
    private P0_2() {
    }

    /** Logs {@code prefix + e + suffix} through the SDK logger. */
    public static void v(String prefix, Throwable e, char suffix, AnalyticsLogger logger) {
        logger.log(prefix + e + suffix);
    }

    /** Takes the iterator's next element and returns an exception naming it. */
    public static RuntimeException o(Iterator it) {
        return new IllegalStateException("Unexpected element: " + it.next());
    }
}
