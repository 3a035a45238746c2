// Stand-in for the Sentry SDK (io.sentry.protocol.SentryId): called members only.
package io.sentry.protocol;

public class SentryId {
}
