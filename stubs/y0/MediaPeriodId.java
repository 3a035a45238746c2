// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId): called members only.
package y0;

/**
 * Keeps only the period uid.
 */
public final class MediaPeriodId {
    /** Period uid. */
    public final Object a;

    public MediaPeriodId(Object periodUid) {
        this.a = periodUid;
    }
}
