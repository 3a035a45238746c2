/*
 * Builds a FrameLayout holding a full-size TextureView and, when the creation params carry a
 * playerId present in playerManager.playerMap, binds that player's output to the view. Init reads
 * "fit" (default "contain") and the id, points the player at the texture view, hands it a Surface
 * if the texture is already available, registers VideoSizeListener, wraps the player's surface
 * listener in SurfaceListenerProxy, and seeds the size and pixel ratio from p.M. On the first
 * updated frame the proxy calls updateTransform, which scales the view around its centre according
 * to scaleMode. dispose sets disposed, which stops both, and then unregisters the listeners.
 */
package video.player

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import B0.m
import listeners.LayoutChangeListener
import io.flutter.plugin.platform.PlatformView
import u0.i_2
import y0.w_2

/**
 * Flutter [PlatformView] that embeds an ExoPlayer instance's video output into a [TextureView].
 *
 * Handles:
 * - Attaching/detaching the player's [Surface] to/from the [TextureView]
 * - Video scaling modes (contain, cover, fitWidth, fitHeight)
 * - Video size and pixel aspect ratio adjustments
 * - Applying the scale transform to the [TextureView]
 */
class VideoPlayerView(
    context: Context,
    creationParams: Map<String?, Any?>?,
    val playerManager: m
) : PlatformView {

    val container = FrameLayout(context)
    val textureView = TextureView(context)
    /**
     * Any value other than the four names handled in updateTransform leaves the scale at 1,1.
     */
    val scaleMode: String
    /**
     * This is null when the param is missing or not a number, and in that case no player is bound.
     */
    val playerId: Int?
    var pixelRatio = 1.0f
    /**
     * Stays 0 until known; updateTransform returns early and the proxy waits while either
     * dimension is 0.
     */
    var videoWidth = 0
    var videoHeight = 0
    var initialized = false
    var disposed = false // Set once disposed; blocks further rendering.

    val eventListener = VideoSizeListener(this)
    val layoutListener = LayoutChangeListener(this, 1)

    init {
        scaleMode = (creationParams?.get("fit") as? String) ?: "contain"

        container.setBackgroundColor(0)

        // Any Number is accepted, so 3.0 becomes 3.
        playerId = (creationParams?.get("playerId") as? Number)?.toInt()

        container.addView(
            textureView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        )
        textureView.addOnLayoutChangeListener(layoutListener)

        playerId?.let { id ->
            playerManager.playerMap[id]?.let { w ->
                val p: w_2 = w.player
                p.x0()
                p.h0()

                p.S = textureView
                // The existing listener is reported under the "ExoPlayerImpl" tag and then
                // replaced by p.v.
                if (textureView.surfaceTextureListener != null) {
                    i_2.x("ExoPlayerImpl", "Replacing existing SurfaceTextureListener.")
                }
                textureView.surfaceTextureListener = p.v

                // If the texture is not yet available, the player is given a null surface and a
                // 0×0 size.
                val surfaceTexture: SurfaceTexture? = if (textureView.isAvailable) textureView.surfaceTexture else null
                if (surfaceTexture == null) {
                    p.o0(null)
                    p.d0(0, 0)
                } else {
                    val surface = Surface(surfaceTexture)
                    p.o0(surface)
                    p.O = surface
                    p.d0(textureView.width, textureView.height)
                }

                p.l_2.a(eventListener)
                
                // Wrap the player's listener with our proxy.
                val originalListener = textureView.surfaceTextureListener
                // This must follow the assignment of p.v so that the proxy wraps and forwards to
                // p.v; in the reverse order, the p.v assignment would overwrite the proxy.
                textureView.surfaceTextureListener = SurfaceListenerProxy(this, originalListener)
                
                p.x0()
                // If p.M is null, the fields keep their defaults of 0, 0 and 1.
                p.M?.let { format ->
                    videoWidth = format.u
                    videoHeight = format.v
                    pixelRatio = format.y
                }
            }
        }
    }

    fun updateTransform() {
        if (disposed) return

        val viewWidth = textureView.width.toFloat()
        val viewHeight = textureView.height.toFloat()

        // This check also keeps the ratio divisions below from dividing by zero.
        if (viewWidth == 0f || viewHeight == 0f || videoWidth == 0 || videoHeight == 0) return

        // Worked example: for a 1920×1080 video with a ratio of 1 (1.778) in a 1080×1920 view
        // (0.5625), scaleRatio ≈ 3.16. "contain" then sets scaleY ≈ 0.316, which keeps the full
        // width, while "cover" sets scaleX ≈ 3.16, so the sides extend past the view.
        val videoAspectRatio = (videoWidth * pixelRatio) / videoHeight
        val viewAspectRatio = viewWidth / viewHeight
        val scaleRatio = videoAspectRatio / viewAspectRatio

        var scaleX = 1f
        var scaleY = 1f
        when (scaleMode) {
            "cover" -> {
                if (scaleRatio > 1f) scaleX = scaleRatio else scaleY = 1f / scaleRatio
            }
            "fitWidth" -> {
                scaleY = 1f / scaleRatio
            }
            "fitHeight" -> {
                scaleX = scaleRatio
            }
            "contain" -> {
                if (scaleRatio > 1f) scaleY = 1f / scaleRatio else scaleX = scaleRatio
            }
            else -> { }
        }
        val matrix = Matrix()
        // The pivot is the view centre, so scaled content stays centred.
        matrix.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2)
        textureView.setTransform(matrix)
    }

    override fun getView(): View = container

    override fun dispose() {
        // This is set first so that proxy callbacks and updateTransform return early during
        // teardown.
        disposed = true
        
        textureView.removeOnLayoutChangeListener(layoutListener)

        playerId?.let { id ->
            val w = playerManager.playerMap[id]
            w?.player?.g0(eventListener)

            w?.let { wrapper ->
                val p = wrapper.player
                p.x0()
                // The player is detached only if its S still refers to this view, so a view that
                // has since taken the player is not cleared.
                if (textureView == p.S) {
                    p.x0()
                    p.h0()
                    p.o0(null)
                    p.d0(0, 0)
                }
            }
        }
        textureView.surfaceTextureListener = null
        container.removeView(textureView)
    }
}
