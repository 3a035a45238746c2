// Stand-in for the Sentry SDK (io.sentry.SentryLevel): called members only.
package io.sentry;

public enum SentryLevel {
    DEBUG, INFO, WARNING, ERROR, FATAL
}
