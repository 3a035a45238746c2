/*
 * Links the shared player set to one activity's lifecycle. When that activity pauses, each player
 * that passes the ready check is recorded in pausedPlayerIds and gets l0(false). When the activity
 * resumes, exactly those recorded players get l0(true) and the record is emptied. Callbacks for
 * other activities are ignored, and the other callbacks do nothing.
 */
package video.player

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityLifecycleObserver(
    private val activityRef: WeakReference<Activity>,
    private val plugin: VideoPlayerPlugin
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // The activity is held weakly. Once it has been collected, get() returns null, no Activity
        // equals it, and the callback does nothing.
        if (activity == activityRef.get()) {
            plugin.playerManager.pausedPlayerIds.apply {
                val pm = plugin.playerManager
                for (id in this) {
                    pm.playerMap[id]?.let { wrapper ->
                        wrapper.player.l0(true)
                    }
                }
                // Emptied after the loop, so a later resume without a new pause touches no player.
                // Ids whose player was disposed in the meantime are skipped by the null-safe
                // lookup.
                clear()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity == activityRef.get()) {
            plugin.playerManager.pausedPlayerIds.apply {
                val pm = plugin.playerManager
                // Cleared first so ids left from an earlier pause with no resume in between do not
                // carry over.
                clear()
                for ((id, wrapper) in pm.playerMap) {
                    wrapper.player.let { player ->
                        // Playback state 3 is "ready"
                        val isReadyToPlay = player.run {
                            Y() == 3 && X()
                        }
                        if (isReadyToPlay) {
                            player.x0()
                            // Only players that are actually playing (no suppression) get paused and remembered
                            if (player.f0.n == 0) {
                                add(id)
                                wrapper.player.l0(false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
