// Stand-in for media3 ExoPlayer (androidx.media3.common.Player.Listener): called members only.
package r0;

/** Player events; every callback does nothing unless overridden. */
public interface E_2 {
    /** Playback state changed (1 idle, 2 buffering, 3 ready, 4 ended). */
    default void d(int state) {}

    /** isPlaying changed. */
    default void G(boolean isPlaying) {}

    /** Media item transition. */
    default void g(u_2 item, int reason) {}

    /** First frame rendered. */
    default void l() {}

    /** Player error. */
    default void s(B_2 error) {}

    /** Video size changed. */
    default void E(W_2 videoSize) {}
}
