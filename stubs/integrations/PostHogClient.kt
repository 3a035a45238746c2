// Stand-in for the PostHog analytics SDK (com.posthog.PostHogInterface): called members only.
package integrations

import com.posthog.internal.replay.RRPluginEvent

/** Keeps the replay switch and the events captured through it. */
open class PostHogClient(@Volatile @JvmField var sessionReplayActive: Boolean = false) {
    @JvmField
    val captured: MutableList<RRPluginEvent> = java.util.Collections.synchronizedList(ArrayList())

    fun isSessionReplayActive(): Boolean = sessionReplayActive
}
