package video.player

import android.os.Handler
import android.os.Looper
import app.ads.EventDispatchTask
import app.ads2.ActionTask
import y0.w_2

/**
 * Wraps a [w_2] instance and emits its events through a [VideoEventSink].
 *
 * Sends playback state changes, errors and video metadata.
 */
class PlayerWrapper(
    @JvmField val player: w_2,
    val playerId: Int,
    val eventSink: VideoEventSink
) {
    /**
     * Bound to the main looper, so position updates run on the main thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    val playerListener = PlayerEventListener(this)
    var positionUpdater: ActionTask? = null
    var firstFrameSent: Boolean = false

    init {
        player.l_2.a(playerListener)
    }

    fun sendEvent(event: String, data: Map<String, Any?>) {
        val map = mapOf("playerId" to playerId, "event" to event, "data" to data)
        // Posted rather than sent inline, so delivery is asynchronous; each payload carries the
        // playerId.
        VideoEventSink.mainHandler.post(EventDispatchTask(1, map))
    }
}
