// Stand-in for AndroidX DataStore preferences (androidx.datastore.preferences.core.Preferences): called members only.
package androidx.datastore.preferences.core

abstract class Preferences {
    /** A typed key, equal to any key of the same name. */
    class Key<T>(val name: String) {
        override fun equals(other: Any?): Boolean = other is Key<*> && other.name == name

        override fun hashCode(): Int = name.hashCode()

        override fun toString(): String = name
    }

    abstract fun asMap(): Map<Key<*>, Any>
}

class MutablePreferences(private val values: MutableMap<Preferences.Key<*>, Any> = LinkedHashMap()) : Preferences() {
    /** A read-only copy, so callers may edit while they iterate it. */
    override fun asMap(): Map<Preferences.Key<*>, Any> = java.util.Collections.unmodifiableMap(LinkedHashMap(values))

    /**
     * A null value fails the cast here, but DataStore removes the key instead and also rejects
     * frozen preferences.
     */
    operator fun <T> set(key: Preferences.Key<T>, value: T) {
        values[key] = value as Any
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(key: Preferences.Key<T>): T? = values.remove(key) as T?
}

fun longPreferencesKey(name: String): Preferences.Key<Long> = Preferences.Key(name)
