// Stand-in for the BrimeLio analytics SDK (its feature flag store): called members only.
package app.analytics

/** Flag values and payload overrides, read under lock once loaded. */
open class PreferenceStore(
    @Volatile @JvmField var values: Map<String, Any?>? = null,
    @Volatile @JvmField var overrides: Map<String, Any?>? = null,
) {
    @JvmField
    val lock = Any()

    @JvmField
    var loadCalls = 0

    /** The flags are given at construction, so this only counts the calls. */
    open fun ensureLoaded() {
        synchronized(lock) { loadCalls++ }
    }
}
