package video.player

import r0.E_2
import r0.W_2

class VideoSizeListener(private val state: VideoPlayerView) : E_2 {
    override fun E(videoSize: W_2) {
        // Size events after disposal are dropped without touching the view.
        if (state.disposed) return
        state.videoWidth = videoSize.a
        state.videoHeight = videoSize.b
        state.pixelRatio = videoSize.c
        state.updateTransform()
    }
}
