package app.widget

import app.analytics.PreferenceStore
import app.preferences.PreferenceEntry

/**
 * Per-key lookup in a [PreferenceStore]. Returns null if the key has no value or its
 * value is neither a Boolean nor a String.
 */
object ValueLookup {
    /**
     * A Boolean value is returned as is with no string value; a String value counts
     * as `true` and is passed along as the string value. The key's entry from
     * [PreferenceStore.overrides], if any, is attached.
     */
    fun lookupEntry(store: PreferenceStore, key: String): PreferenceEntry? {
        // Loaded before taking the lock.
        store.ensureLoaded()
        // values and overrides are read under one lock, so the entry pairs a value with the
        // override from the same moment.
        synchronized(store.lock) {
            val current = store.values?.get(key) ?: return null
            val override = store.overrides?.get(key)
            val pair: Pair<Boolean, String?> = when (current) {
                is Boolean -> current to null
                is String -> true to current
                else -> return null
            }
            val (boolValue, stringValue) = pair
            return PreferenceEntry(key, boolValue, stringValue, override)
        }
    }
}
