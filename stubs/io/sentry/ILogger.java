// Stand-in for the Sentry SDK (io.sentry.ILogger): called members only.
package io.sentry;

public interface ILogger {
}
