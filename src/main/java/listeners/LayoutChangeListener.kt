/*
 * Attached to a view so that its layout changes can trigger an update on the target.
 */
package listeners

import android.view.View
import video.player.VideoPlayerView

/** Layout listener whose [kind] selects the target's reaction; kind 1 re-applies a video view's transform. */
class LayoutChangeListener(val target: Any, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Kinds other than 1 ignore the change; for kind 1 the target must be a VideoPlayerView,
        // or the cast throws.
        when (kind) {
            1 -> (target as VideoPlayerView).updateTransform()
        }
    }
}
