// Stand-in for the Sentry SDK (io.sentry.android.replay.capture.BufferCaptureStrategy): called members only.
package io.sentry.android.replay.capture;

import io.sentry.IScope;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class BufferCaptureStrategy {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(BufferCaptureStrategy strategy, Function2<Object, Object, Unit> onSegmentSent, long timestamp) {
        calls.add(new Object[] {"a", strategy, onSegmentSent, timestamp});
    }

    public static void b(File file, BufferCaptureStrategy strategy) {
        calls.add(new Object[] {"b", file, strategy});
    }

    public static void c(BufferCaptureStrategy strategy, IScope scope) {
        calls.add(new Object[] {"c", strategy, scope});
    }
}
