// Stand-in for the Sentry SDK (io.sentry.protocol.User): called members only.
package io.sentry.protocol;

public class User {
}
