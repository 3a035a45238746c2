// Stand-in for media3 ExoPlayer (androidx.media3.common.MediaItem.ClippingConfiguration.Builder): called members only.
package W0;

public final class s_2 {
}
