// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.common.CrashlyticsUncaughtExceptionHandler's writer): called members only.
package app.crash;

import java.util.concurrent.atomic.AtomicBoolean;

public class DeliveryHandler {
    /** The session being written; null when none. */
    public Session session;
    public final Sender sender;

    public DeliveryHandler(Session session, Object target) {
        this.session = session;
        this.sender = new Sender(target);
    }

    public static class Session {
        public final AtomicBoolean sent = new AtomicBoolean();
    }

    public static class Sender {
        public final Object target;

        public Sender(Object target) {
            this.target = target;
        }
    }
}
