// Stand-in for the PostHog analytics SDK (PostHogLogger): called members only.
package app.analytics;

/** The SDK's logger: every config's {@code A}/{@code logger} is one. */
public interface AnalyticsLogger {
    void log(String message);
}
