// Stand-in for the BrimeLio analytics SDK (PostHogLogLevel): called members only.
package brimelio.log

enum class LogLevel { TRACE, DEBUG, INFO, WARN, ERROR, FATAL }
