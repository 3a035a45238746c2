// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.source.ShuffleOrder): called members only.
package y0;

public final class ShuffleOrder {
    public final int length;

    public ShuffleOrder(int length) {
        this.length = length;
    }

    /** Without the indices from (inclusive) to to (exclusive). */
    public ShuffleOrder c(int from, int to) {
        // Only the length shrinks; no order is kept.
        return new ShuffleOrder(length - (to - from));
    }
}
