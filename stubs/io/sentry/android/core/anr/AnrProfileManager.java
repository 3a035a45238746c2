// Stand-in for the Sentry SDK (io.sentry.android.core.anr.AnrProfileManager): called members only.
package io.sentry.android.core.anr;

public class AnrProfileManager {
}
