// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.upstream.DefaultAllocator): called members only.
package S0;

public final class e_2 {
}
