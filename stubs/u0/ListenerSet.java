// Stand-in for media3 ExoPlayer (androidx.media3.common.util.ListenerSet): called members only.
package u0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import r0.E_2;

public final class ListenerSet {
    public final List<E_2> listeners = new CopyOnWriteArrayList<>();

    /** Adds the listener once. */
    public void a(E_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
