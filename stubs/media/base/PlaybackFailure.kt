// Stand-in for ExoPlayer (androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException): called members only.
package media.base

import java.io.IOException

open class PlaybackFailure : IOException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
