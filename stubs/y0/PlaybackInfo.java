// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.PlaybackInfo): called members only.
package y0;

import r0.C_2;
import r0.Timeline;

/** Immutable playback snapshot; the copy methods change one part. */
public final class PlaybackInfo {
    /** Uid of the period of an empty timeline. */
    public static final Object PLACEHOLDER_UID = new Object();

    public final Timeline a;
    public final MediaPeriodId b;
    /** Playback state. */
    public final int e;
    public final boolean playWhenReady;
    /** Playback suppression reason. */
    public final int n;
    public final C_2 o;
    public final long positionUs;

    /**
     * Keeps only seven fields; media3's PlaybackInfo also carries buffering, track and error
     * fields.
     */
    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, int state, boolean playWhenReady,
            int suppressionReason, C_2 parameters, long positionUs) {
        this.a = timeline;
        this.b = periodId;
        this.e = state;
        this.playWhenReady = playWhenReady;
        this.n = suppressionReason;
        this.o = parameters;
        this.positionUs = positionUs;
    }

    /** With another state. */
    public PlaybackInfo g(int state) {
        return new PlaybackInfo(a, b, state, playWhenReady, n, o, positionUs);
    }

    public PlaybackInfo withPlayWhenReady(boolean value) {
        return new PlaybackInfo(a, b, e, value, n, o, positionUs);
    }

    public PlaybackInfo withParameters(C_2 parameters) {
        return new PlaybackInfo(a, b, e, playWhenReady, n, parameters, positionUs);
    }

    public PlaybackInfo withPosition(Timeline timeline, Object periodUid, long positionUs) {
        return new PlaybackInfo(timeline, new MediaPeriodId(periodUid), e, playWhenReady, n, o, positionUs);
    }
}
