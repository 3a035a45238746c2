// Stand-in for the PostHog analytics SDK (its feature flag store): called members only.
package app.analytics

/** Flag values and payload overrides, read under lock once loaded. */
class PreferenceStore(
    @JvmField val values: Map<String, Any?>? = null,
    @JvmField val overrides: Map<String, Any?>? = null,
) {
    @JvmField
    val lock = Any()

    /** The flags are given at construction, so there is nothing to load. */
    fun ensureLoaded() {}
}
