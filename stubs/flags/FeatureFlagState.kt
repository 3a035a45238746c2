// Stand-in for the PostHog analytics SDK (its feature flag state): called members only.
package flags

/** Whether the flags are loaded, and which of them are on. */
class FeatureFlagState(@JvmField val isLoaded: Boolean, private val enabledFlags: Set<String>) {
    fun isFlagEnabled(key: String): Boolean = key in enabledFlags
}
