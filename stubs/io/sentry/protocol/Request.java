// Stand-in for the Sentry SDK (io.sentry.protocol.Request): called members only.
package io.sentry.protocol;

public class Request {
}
