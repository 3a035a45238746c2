// Stand-in for the Sentry SDK (io.sentry.Breadcrumb): called members only.
package io.sentry;

public class Breadcrumb {
}
