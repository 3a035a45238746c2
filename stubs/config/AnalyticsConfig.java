// Stand-in for the PostHog analytics SDK (PostHogAndroidConfig): called members only.
package config;

import app.analytics.AnalyticsLogger;
import app.analytics.DateProvider;

/** Android SDK config: session replay switch, remote and logcat settings, clock; logger is A. */
public class AnalyticsConfig extends e9.d_2 {
    public boolean sessionReplay;
    /** Null until the remote config is loaded. */
    public RemoteConfig remoteConfig;
    public LogcatSettings logcatSettings = new LogcatSettings();
    public DateProvider dateProvider = DateProvider.SYSTEM;

    public AnalyticsLogger getLogger() {
        return A;
    }

    public static class RemoteConfig {
        public boolean isRemoteConfigEnabled;

        public RemoteConfig(boolean isRemoteConfigEnabled) {
            this.isRemoteConfigEnabled = isRemoteConfigEnabled;
        }
    }

    public static class LogcatSettings {
        public boolean isEnabled;
    }
}
