// Stand-in for the Sentry SDK (io.sentry.ReplayRecording): called members only.
package io.sentry;

public class ReplayRecording {
}
