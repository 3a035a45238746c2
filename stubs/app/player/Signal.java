// Stand-in for ExoPlayer (a listener event of androidx.media3.exoplayer.ExoPlayerImpl): called members only.
package app.player;

public class Signal {
    public final int value;

    public Signal(int value) {
        this.value = value;
    }
}
