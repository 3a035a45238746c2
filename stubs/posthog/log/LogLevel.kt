// Stand-in for the PostHog analytics SDK (PostHogLogLevel): called members only.
package posthog.log

enum class LogLevel { TRACE, DEBUG, INFO, WARN, ERROR, FATAL }
