// Stand-in for the Sentry SDK (io.sentry.SentryOptions): called members only.
package io.sentry;

public class SentryOptions {
}
