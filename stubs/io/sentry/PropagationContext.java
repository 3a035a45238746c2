// Stand-in for the Sentry SDK (io.sentry.PropagationContext): called members only.
package io.sentry;

public class PropagationContext {
}
