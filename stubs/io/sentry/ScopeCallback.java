// Stand-in for the Sentry SDK (io.sentry.ScopeCallback): called members only.
package io.sentry;

public interface ScopeCallback {
    void run(IScope scope);
}
