// Stand-in for ExoPlayer (androidx.media3.exoplayer.ExoPlayerImpl): called members only.
package androidx.media3.exoplayer;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayerImpl {
    public final Events events = new Events();
    /** The current rendered resource. */
    public Object current;
    public final Listeners listeners = new Listeners();

    /** AnalyticsCollector: begins an event time and records dispatched events. */
    public static class Events {
        public final List<Object[]> dispatched = new ArrayList<>();
        public int sessions;

        public Object beginSession() {
            sessions++;
            return "eventTime" + sessions;
        }

        public void dispatch(Object eventTime, int id, Object event) {
            dispatched.add(new Object[] {eventTime, id, event});
        }
    }

    /** ListenerSet: records notified events. */
    public static class Listeners {
        public final List<Object[]> notified = new ArrayList<>();

        public void notify(int id, Object event) {
            notified.add(new Object[] {id, event});
        }
    }
}
