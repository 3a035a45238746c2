/*
 * Copies each reported video size's a, b and c into the view, then calls updateTransform, unless
 * the view is disposed.
 */
package video.player

import r0.E_2
import r0.W_2

class VideoSizeListener(private val playerView: VideoPlayerView) : E_2 {
    override fun E(videoSize: W_2) {
        if (playerView.disposed) return
        playerView.videoWidth = videoSize.a
        playerView.videoHeight = videoSize.b
        playerView.pixelRatio = videoSize.c
        playerView.updateTransform()
    }
}
