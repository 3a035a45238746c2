// Stand-in for media3 ExoPlayer (androidx.media3.common.Format): called members only.
package r0;

public final class Format {
    /** Width. */
    public final int u;
    /** Height. */
    public final int v;
    /** Pixel width/height ratio. */
    public final float y;

    public Format(int width, int height, float pixelWidthHeightRatio) {
        this.u = width;
        this.v = height;
        this.y = pixelWidthHeightRatio;
    }
}
