// Stand-in for the Sentry SDK (io.sentry.IScope): called members only.
package io.sentry;

public interface IScope {
}
