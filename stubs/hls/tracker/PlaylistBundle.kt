// Stand-in for ExoPlayer HLS (DefaultHlsPlaylistTracker.MediaPlaylistBundle): called members only.
package hls.tracker

import android.net.Uri

/** Records loads and refreshes. */
class PlaylistBundle {
    @JvmField var loadPending = false
    @JvmField val loads = mutableListOf<Uri>()
    @JvmField val refreshes = mutableListOf<Boolean>()

    fun loadImmediately(uri: Uri) {
        loads.add(uri)
    }

    fun refresh(force: Boolean) {
        refreshes.add(force)
    }
}
