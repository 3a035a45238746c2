// Stand-in for the Sentry SDK (io.sentry.protocol.Contexts): called members only.
package io.sentry.protocol;

public class Contexts {
}
