// Stand-in for the Sentry SDK (io.sentry.android.replay.ScreenshotRecorderConfig): called members only.
package io.sentry.android.replay;

public class ScreenshotRecorderConfig {
}
