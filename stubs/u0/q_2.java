// Stand-in for media3 ExoPlayer (androidx.media3.common.util.Util): called members only.
package u0;

public final class q_2 {
    public static final long TIME_UNSET = -9223372036854775807L;

    private q_2() {}

    /** Milliseconds to microseconds; TIME_UNSET stays. */
    public static long K(long ms) {
        // media3 also passes TIME_END_OF_SOURCE through unscaled.
        return ms == TIME_UNSET ? ms : ms * 1000;
    }

    /** Microseconds to milliseconds; TIME_UNSET stays. */
    public static long W(long us) {
        return us == TIME_UNSET ? us : us / 1000;
    }
}
