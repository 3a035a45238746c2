// Stand-in for ExoPlayer (DefaultAnalyticsCollector.MediaPeriodQueueTracker): called members only.
package app.ads2

import com.google.common.collect.ImmutableList
import media.PeriodKey
import player.PeriodInfo
import player.PlayerHandle

/** The player's media periods: the list, the playing and reading ends and the current one. */
class PeriodQueue {
    @JvmField
    var periods: ImmutableList<*> = ImmutableList.of<Any>()

    @JvmField
    var firstKey: PeriodKey? = null

    @JvmField
    var lastKey: PeriodKey? = null

    @JvmField
    var currentKey: PeriodKey? = null

    @JvmField
    val scratchInfo = PeriodInfo()

    /** The timeline snapshots the queue was refreshed from. */
    @JvmField
    val refreshes = ArrayList<Any?>()

    /**
     * Only records the snapshot; periods and the keys stay as they are, while ExoPlayer's tracker
     * rebuilds its queue state from the new timeline.
     */
    fun refresh(snapshot: Any?) {
        refreshes.add(snapshot)
    }

    /**
     * findCurrent ignores player and info and takes the first listed period, or else playing;
     * ExoPlayer instead matches each queued period, then the playing one, against the player's
     * current period and ad position, and can return null.
     */
    companion object {
        /** The current period: the first of the queue, or the playing one when the queue is empty. */
        @JvmStatic
        fun findCurrent(player: PlayerHandle, periods: ImmutableList<*>?, playing: PeriodKey?, info: PeriodInfo?): PeriodKey? =
            periods?.firstOrNull() as PeriodKey? ?: playing
    }
}
