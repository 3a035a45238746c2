// Stand-in for media3 ExoPlayer (androidx.media3.common.MediaItem): called members only.
package r0;

public final class u_2 {
    public final String mediaId;
    public final p_2 clipping;
    public final r_2 localConfiguration;
    public final q_2 liveConfiguration;
    public final w_2 mediaMetadata;
    public final s_2 requestMetadata;

    /**
     * Public here; media3 builds a MediaItem only through MediaItem.Builder.
     */
    public u_2(String mediaId, p_2 clipping, r_2 localConfiguration, q_2 liveConfiguration,
            w_2 mediaMetadata, s_2 requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
