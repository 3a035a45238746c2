// Stand-in for ExoPlayer (ExoPlayerImpl and its analytics listener): called members only.
package playback

import player.PlayerHandle
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

/** The player; snapshot gives its current timeline. */
open class PlayerEngine(@JvmField var timeline: Any? = null) : PlayerHandle {
    fun snapshot(): Any? = timeline
}

class PlayerListener(@JvmField val tracker: DefaultAnalyticsCollector)
