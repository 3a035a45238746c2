// Stand-in for ExoPlayer (androidx.media3.exoplayer.ExoPlayerImpl's component listener): called members only.
package app.player;

public class PlaybackEngine {
    public final PlaybackState core;

    public PlaybackEngine(PlaybackState core) {
        this.core = core;
    }
}
