// Stand-in for the Sentry SDK (io.sentry.SpanContext): called members only.
package io.sentry;

public class SpanContext {
}
