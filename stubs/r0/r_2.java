// Stand-in for media3 ExoPlayer (androidx.media3.common.MediaItem.LocalConfiguration): called members only.
package r0;

import android.net.Uri;
import java.util.List;

public final class r_2 {
    public final Uri uri;
    public final String mimeType;
    public final List<?> streamKeys;
    public final g6.m0_2 subtitles;
    public final long imageDurationMs;

    public r_2(Uri uri, String mimeType, Object drmConfiguration, List<?> streamKeys, g6.m0_2 subtitles,
            Object tag, long imageDurationMs) {
        // Unlike media3, the DRM configuration and tag arguments are not kept.
        this.uri = uri;
        this.mimeType = mimeType;
        this.streamKeys = streamKeys;
        this.subtitles = subtitles;
        this.imageDurationMs = imageDurationMs;
    }
}
