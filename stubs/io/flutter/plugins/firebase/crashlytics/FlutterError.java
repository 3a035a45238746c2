// Stand-in for FlutterFire Crashlytics (io.flutter.plugins.firebase.crashlytics.FlutterError): called members only.
package io.flutter.plugins.firebase.crashlytics;

public class FlutterError extends Exception {
    public FlutterError(String message) {
        super(message);
    }
}
