// Stand-in for ExoPlayer (androidx.media3.exoplayer.ExoPlayerImpl's component listener): called members only.
package app.player;

import androidx.media3.exoplayer.ExoPlayerImpl;

public class PlaybackEngine {
    public final ExoPlayerImpl core;

    public PlaybackEngine(ExoPlayerImpl core) {
        this.core = core;
    }
}
