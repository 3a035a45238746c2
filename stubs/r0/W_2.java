// Stand-in for media3 ExoPlayer (androidx.media3.common.VideoSize): called members only.
package r0;

public final class W_2 {
    public final int a;
    public final int b;
    public final float c;

    public W_2(int width, int height, float pixelWidthHeightRatio) {
        this.a = width;
        this.b = height;
        this.c = pixelWidthHeightRatio;
    }
}
