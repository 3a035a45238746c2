// Stand-in for the Sentry SDK (io.sentry.android.replay.util.PersistableLinkedList): called members only.
package io.sentry.android.replay.util;

import io.sentry.ReplayRecording;
import io.sentry.android.replay.ReplayCache;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class PersistableLinkedList<E> {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(PersistableLinkedList<?> list, ReplayRecording recording, ReplayCache cache) {
        calls.add(new Object[] {"a", list, recording, cache});
    }
}
