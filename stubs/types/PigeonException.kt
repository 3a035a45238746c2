// Stand-in for the PostHog Flutter plug-in (a generic pigeon value type): called members only.
package types

/** Generic base bound to an event type; it has no members. */
open class PigeonException<T>
