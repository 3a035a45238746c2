// Stand-in for media3 ExoPlayer (androidx.media3.common.MediaMetadata): called members only.
package r0;

public final class w_2 {
    /** The empty metadata. */
    public static final w_2 B = new w_2();
}
