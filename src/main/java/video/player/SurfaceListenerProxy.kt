package video.player

import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * Wraps the player's [TextureView.SurfaceTextureListener].
 *
 * Forwards every callback to the wrapped listener until the view is disposed.
 * On the first updated frame once the video size is known, applies the transform
 * and sends "surfaceFrameReady" to the player.
 */
class SurfaceListenerProxy(
    val playerView: VideoPlayerView,
    val delegate: TextureView.SurfaceTextureListener?
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (playerView.disposed) return
        delegate?.onSurfaceTextureAvailable(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (playerView.disposed) return true
        // With no delegate, returning true lets the TextureView release the SurfaceTexture itself.
        return delegate?.onSurfaceTextureDestroyed(surface) ?: true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (playerView.disposed) return
        delegate?.onSurfaceTextureSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        if (playerView.disposed) return

        delegate?.onSurfaceTextureUpdated(surface)

        // Runs only once per view; if the video size is still unknown, it is retried on the next
        // frame.
        if (!playerView.initialized && playerView.playerId != null) {
            if (playerView.videoWidth > 0 && playerView.videoHeight > 0) {
                playerView.updateTransform()
                // Set after the transform so the next frame cannot repeat it or send the event
                // again.
                playerView.initialized = true

                playerView.playerManager.playerMap[playerView.playerId]?.sendEvent("surfaceFrameReady", emptyMap())
            }
        }
    }
}
