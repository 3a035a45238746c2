// Stand-in for media3 ExoPlayer (androidx.media3.common.MediaItem.ClippingProperties): called members only.
package r0;

public final class p_2 {
    public final W0.s_2 builder;

    public p_2(W0.s_2 builder) {
        this.builder = builder;
    }
}
