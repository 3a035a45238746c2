// Stand-in for the Sentry SDK (io.sentry.android.replay.ReplayCache): called members only.
package io.sentry.android.replay;

public class ReplayCache {
}
