// Stand-in for media3 ExoPlayer (androidx.media3.common.Timeline): called members only.
package r0;

import android.util.Pair;

/** A list of windows, one period each, identified by uid. */
public abstract class Timeline {
    /** Window count. */
    public abstract int o();

    /** The uid of the window at index. */
    public abstract Object uidAt(int index);

    /** Empty. */
    public boolean p() {
        return o() == 0;
    }

    /** Index of the period with this uid, or -1. */
    public int b(Object uid) {
        for (int i = 0; i < o(); i++) {
            if (uidAt(i).equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /** Period position: (the window's uid, positionUs). */
    public Pair<Object, Long> i(K_2 window, Period period, int windowIndex, long positionUs) {
        m(windowIndex, window, 0L);
        // Unlike media3, gives the window's uid and positionUs as is, not the period's uid and
        // offset position.
        return new Pair<>(window.uid, positionUs);
    }

    /** Fills the window at index. */
    public K_2 m(int index, K_2 window, long defaultPositionProjectionUs) {
        window.uid = uidAt(index);
        window.l = 0L;
        return window;
    }
}
