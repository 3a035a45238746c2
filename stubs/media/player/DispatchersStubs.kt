// Stand-in for ExoPlayer (listener-event lambdas of androidx.media3.exoplayer.ExoPlayerImpl, DecoderReuseEvaluation): called members only.
package media.player

import media.common.VideoDimensions

/** An analytics event of the given kind. */
data class IndexedPlayerEvent(val kind: Int)

/** The video-size-changed event. */
data class VideoSizeEvent(val size: VideoDimensions)

/**
 * No fields, unlike Media3's DecoderReuseEvaluation.
 */
class ReuseEvaluation
