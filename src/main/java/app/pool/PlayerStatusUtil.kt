/*
 * The when over all three states is exhaustive, so adding a state to PlayerEngine.State fails
 * compilation until it is given a number here.
 */
package app.pool

import app.player.PlayerEngine

/** The player status sent with progress: STOPPED 0, PLAYING 1, PAUSED 2. */
object PlayerStatusUtil {
    @JvmStatic
    fun toInt(state: PlayerEngine.State): Int =
        when (state) {
            PlayerEngine.State.STOPPED -> 0
            PlayerEngine.State.PLAYING -> 1
            PlayerEngine.State.PAUSED -> 2
        }
}
