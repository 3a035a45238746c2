// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.common.CrashlyticsCore): called members only.
package P6;

import R6.c_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class r_2 {
    public final Controller h = new Controller();

    /** CrashlyticsController. */
    public static class Controller {
        /** The uncaught-exception handler; null until one is installed. */
        public ExceptionHandler n;
        /** The open session id; null when none is open. */
        public String sessionId;
        public final Writer m = new Writer();

        public String e() {
            return sessionId;
        }
    }

    /** CrashlyticsUncaughtExceptionHandler; e is set while a crash is being handled. */
    public static class ExceptionHandler {
        public final AtomicBoolean e = new AtomicBoolean();
    }

    /** SessionReportingCoordinator: records each persisted event. */
    public static class Writer {
        public final List<Object[]> events = new ArrayList<>();

        public void o(Throwable error, Thread thread, String type, c_2 info, boolean fatal) {
            events.add(new Object[] {error, thread, type, info, fatal});
        }
    }
}
