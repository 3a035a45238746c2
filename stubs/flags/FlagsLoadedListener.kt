// Stand-in for the PostHog Android SDK (com.posthog.PostHogOnFeatureFlags): called members only.
package flags

interface FlagsLoadedListener {
    fun onFlagsLoaded()
}
