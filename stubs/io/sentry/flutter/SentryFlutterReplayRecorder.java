// Stand-in for the Sentry SDK (io.sentry.flutter.SentryFlutterReplayRecorder): called members only.
package io.sentry.flutter;

import io.sentry.IScope;
import io.sentry.android.replay.ScreenshotRecorderConfig;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class SentryFlutterReplayRecorder {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(Ref.BooleanRef flag, IScope scope) {
        calls.add(new Object[] {"a", flag, scope});
    }

    public static void j(SentryFlutterReplayRecorder recorder, ScreenshotRecorderConfig config) {
        calls.add(new Object[] {"j", recorder, config});
    }
}
