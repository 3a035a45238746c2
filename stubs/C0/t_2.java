// Stand-in for media3 ExoPlayer (androidx.media3.common.MediaItem.LiveConfiguration.Builder): called members only.
package C0;

public final class t_2 {
}
