// Stand-in for media3 ExoPlayer (androidx.media3.common.MediaItem.LiveConfiguration): called members only.
package r0;

public final class q_2 {
    public final C0.t_2 builder;

    public q_2(C0.t_2 builder) {
        this.builder = builder;
    }
}
