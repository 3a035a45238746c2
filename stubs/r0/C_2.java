// Stand-in for media3 ExoPlayer (androidx.media3.common.PlaybackParameters): called members only.
package r0;

public final class C_2 {
    /** Speed. */
    public final float a;
    /** Pitch. */
    public final float b;

    /**
     * No check that both are positive, unlike Media3, which rejects zero or less.
     */
    public C_2(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }
}
