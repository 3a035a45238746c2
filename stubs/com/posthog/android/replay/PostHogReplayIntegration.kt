// Stand-in for the PostHog replay SDK (com.posthog.android.replay.PostHogReplayIntegration): called members only.
package com.posthog.android.replay

import android.view.MotionEvent
import android.view.View
import android.view.Window
import com.posthog.internal.replay.RRMouseInteraction
import config.AnalyticsConfig
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Session replay state: whether a session runs, the touches recorded and the snapshots asked for. */
class PostHogReplayIntegration(@JvmField val config: AnalyticsConfig) {
    @Volatile
    @JvmField
    var isActive = false

    @JvmField
    var touchTracking = false

    /** The resetSession argument of each start. */
    @JvmField
    val starts = ArrayList<Boolean>()

    @JvmField
    var stops = 0

    @JvmField
    val touches = ArrayList<Array<Any>>()

    @JvmField
    val replayExecutor: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor() }

    fun start(resetSession: Boolean) {
        starts.add(resetSession)
        isActive = true
    }

    fun stop() {
        stops++
        isActive = false
    }

    fun recordTouch(token: Long, ev: MotionEvent, kind: RRMouseInteraction) {
        touches.add(arrayOf(token, ev, kind))
    }

    companion object {
        @JvmField
        val snapshots = ArrayList<Array<Any?>>()

        @JvmStatic
        fun generateSnapshot(settings: PostHogReplayIntegration, view: WeakReference<View>, window: WeakReference<Window>) {
            synchronized(snapshots) { snapshots.add(arrayOf(settings, view.get(), window.get())) }
        }
    }
}
