/*
 * A Runnable whose action is chosen by kind, with the target and argument fixed when it is built.
 */
package tasks

import com.applovin.mediation.nativeAds.adPlacer.a_2
import replay.DrawThrottler

/** A run posted for later; [kind] 29 is the deferred run of a throttled draw. */
class DelayedPostRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        // Other kinds do nothing; for kind 29, a target or arg of the wrong type throws
        // ClassCastException.
        when (kind) {
            29 -> (target as DrawThrottler).runThrottled(arg as a_2)
        }
    }
}
