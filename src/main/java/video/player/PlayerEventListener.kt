/*
 * Turns the player's callbacks into named events that go out through the wrapper's sendEvent,
 * which tags each one with the playerId. Both d and G send "stateChanged", so consumers get
 * "buffering"/"ready" style values and "playing"/"paused" values under the same key. G also owns
 * the wrapper's positionUpdater on its main-thread handler: it starts a fresh task when playback
 * begins and cancels it when playback stops. The wrapper's firstFrameSent flag limits the
 * first-frame events to a single delivery.
 */
package video.player

import android.util.Log
import app.ads2.ActionTask
import r0.B_2
import r0.E_2
import r0.u_2

class PlayerEventListener(val playerWrapper: PlayerWrapper) : E_2 {

    /**
     * Values outside 1–4 map to "unknown"; for example, 5 is sent as "unknown".
     */
    private fun stateToString(state: Int): String = when (state) {
        1 -> "idle"
        2 -> "buffering"
        3 -> "ready"
        4 -> "ended"
        else -> "unknown"
    }

    override fun d(state: Int) {
        val p = playerWrapper.player
        val stateStr = stateToString(state)
        Log.d("PlayerWrapper", "[${playerWrapper.playerId}] onPlaybackStateChanged: $stateStr")
        playerWrapper.sendEvent("stateChanged", mapOf("state" to stateStr))

        // Duration is reported only on state 3, and only when W() returns more than zero.
        if (state == 3) {
            val duration = p.W()
            if (duration > 0) {
                playerWrapper.sendEvent("durationChanged", mapOf("durationMs" to duration))
            }
        }
        // On state 4, "completed" is sent only when p.C equals 0; with any other C value the only
        // event is "stateChanged".
        if (state == 4) {
            p.x0()
            if (p.C == 0) {
                playerWrapper.sendEvent("completed", emptyMap<String, Any>())
            }
        }
    }

    override fun G(isPlaying: Boolean) {
        val handler = playerWrapper.handler
        val state = if (isPlaying) "playing" else "paused"
        Log.d("PlayerWrapper", "[${playerWrapper.playerId}] onIsPlayingChanged: $state")
        playerWrapper.sendEvent("stateChanged", mapOf("state" to state))

        // Any pending run of the previous task is removed before a new one is posted, so repeated
        // true callbacks replace the old task instead of leaving it queued.
        if (isPlaying) {
            playerWrapper.positionUpdater?.let { handler.removeCallbacks(it) }
            playerWrapper.positionUpdater = ActionTask(playerWrapper, 17)
            handler.post(playerWrapper.positionUpdater!!)
        } else {
            playerWrapper.positionUpdater?.let { handler.removeCallbacks(it) }
            playerWrapper.positionUpdater = null
        }
    }

    override fun g(item: u_2?, reason: Int) {
        // Only reason 0 produces an event; every other reason is ignored.
        if (reason == 0) {
            playerWrapper.sendEvent("stateChanged", mapOf("state" to "playing"))
        }
    }

    override fun l() {
        Log.d("PlayerWrapper", "[${playerWrapper.playerId}] onRenderedFirstFrame")
        // The flag is set before sending and is never cleared in this listener, so later first
        // frames on the same wrapper produce no events.
        if (!playerWrapper.firstFrameSent) {
            playerWrapper.firstFrameSent = true
            Log.d("PlayerWrapper", "[${playerWrapper.playerId}] sending firstFrameRendered")
            playerWrapper.sendEvent("firstFrameRendered", emptyMap<String, Any>())

            val p = playerWrapper.player
            p.x0()
            // The size is sent only when p.M is non-null, with u as the width and v as the height.
            p.M?.let { format ->
                playerWrapper.sendEvent("videoSizeChanged", mapOf("width" to format.u, "height" to format.v))
            }
        }
    }

    override fun s(error: B_2) {
        Log.e("PlayerWrapper", "[${playerWrapper.playerId}] onPlayerError: ${error.message}")
        // The code comes from error.a, and a null message is sent as "Unknown error".
        playerWrapper.sendEvent("error", mapOf("code" to error.a, "message" to (error.message ?: "Unknown error")))
    }
}
