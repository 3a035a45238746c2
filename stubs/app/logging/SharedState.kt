// Stand-in for the PostHog analytics SDK (the logs queue's shared state): called members only.
package app.logging

/** Used as a type only. */
class SharedState
