// Stand-in for the BrimeLio analytics SDK (its client, PostHogInterface): called members only.
package integrations

import com.brimelio.internal.replay.RRPluginEvent

/** Keeps the replay switch and the events captured through it. */
open class PostHogClient(@Volatile @JvmField var sessionReplayActive: Boolean = false) {
    @JvmField
    val captured: MutableList<RRPluginEvent> = java.util.Collections.synchronizedList(ArrayList())

    fun isSessionReplayActive(): Boolean = sessionReplayActive
}
