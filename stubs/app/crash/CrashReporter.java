// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.common.CrashlyticsController's log path): called members only.
package app.crash;

public class CrashReporter {
    public final DeliveryHandler handler;

    public CrashReporter(DeliveryHandler handler) {
        this.handler = handler;
    }
}
