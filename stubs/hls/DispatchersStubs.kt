// Stand-in for ExoPlayer HLS (androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker and friends): called members only.
package hls

import android.net.Uri
import callbacks.CallbackHolder
import hls.tracker.PlaylistBundle

class MediaPlaylist(@JvmField val uri: Uri)

/** The tracker's playlist bundles by URL. */
class PlaylistTracker {
    @JvmField val bundles = LinkedHashMap<Uri, PlaylistBundle>()
}

/** A listener that reaches the tracker. */
class TrackerCallback(@JvmField val tracker: PlaylistTracker)

/** Refreshes playlists through its callbacks' owner. */
class PlaylistRefresher(@JvmField val callbacks: CallbackHolder)
