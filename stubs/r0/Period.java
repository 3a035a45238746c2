// Stand-in for media3 ExoPlayer (androidx.media3.common.Timeline.Period): called members only.
package r0;

/** Period scratch object; nothing reads it. */
public final class Period {
}
