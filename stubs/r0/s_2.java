// Stand-in for media3 ExoPlayer (androidx.media3.common.MediaItem.RequestMetadata): called members only.
package r0;

public final class s_2 {
    /** The empty request metadata. */
    public static final s_2 a = new s_2();
}
