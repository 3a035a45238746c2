// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.ExoPlayerImplInternal): called members only.
package y0;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import r0.K_2;
import r0.Period;
import r0.Timeline;

public final class B_2 {
    /** Copies of the messages the playback thread handled. */
    public final List<Message> handled = new CopyOnWriteArrayList<>();
    public final u0.o_2 i = new u0.o_2(new Handler(Looper.getMainLooper(), msg -> {
        handled.add(Message.obtain(msg));
        return true;
    }));

    /**
     * The index in newTimeline of the first period after periodUid in oldTimeline that newTimeline
     * still has, or -1.
     */
    public static int K(K_2 window, Period period, int repeatMode, boolean shuffleModeEnabled, Object periodUid,
            Timeline oldTimeline, Timeline newTimeline) {
        int oldIndex = oldTimeline.b(periodUid);
        if (oldIndex == -1) {
            return -1;
        }
        // Walks forward in plain index order, ignoring repeatMode and shuffle, unlike ExoPlayer,
        // which follows them.
        for (int index = oldIndex + 1; index < oldTimeline.o(); index++) {
            int newIndex = newTimeline.b(oldTimeline.uidAt(index));
            if (newIndex != -1) {
                return newIndex;
            }
        }
        return -1;
    }
}
