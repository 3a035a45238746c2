// Stand-in for ExoPlayer (androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector): called members only.
package androidx.media3.exoplayer.analytics

import app.ads2.PeriodQueue
import media.PeriodKey
import player.PlayerHandle

/** Holds the period queue and records the analytics events sent through it. */
class DefaultAnalyticsCollector(@JvmField val player: PlayerHandle) {
    @JvmField
    val periodQueue = PeriodQueue()

    /** Events as {eventTime, eventId, event}. */
    @JvmField
    val events = ArrayList<Array<Any>>()

    /** The time and place of an event: the period it belongs to. */
    data class EventTime(val period: PeriodKey?)

    fun eventTimeFor(period: PeriodKey?): Any = EventTime(period)

    fun readingEventTime(): Any = EventTime(periodQueue.currentKey)

    fun sendEvent(eventTime: Any, eventId: Int, event: Any) {
        events.add(arrayOf(eventTime, eventId, event))
    }
}
