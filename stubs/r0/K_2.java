// Stand-in for media3 ExoPlayer (androidx.media3.common.Timeline.Window): called members only.
package r0;

public final class K_2 {
    /** The window's uid. */
    public Object uid;
    /** Default position in microseconds. */
    public long l;
}
