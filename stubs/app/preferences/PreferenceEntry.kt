// Stand-in for the PostHog analytics SDK (a feature flag entry): called members only.
package app.preferences

data class PreferenceEntry(val key: String, val enabled: Boolean, val variant: String?, val payload: Any?)
