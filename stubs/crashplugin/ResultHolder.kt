// Stand-in for FlutterFire Crashlytics (io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin): called members only.
package crashplugin

import app.dispatch.SessionRecorder
import crashreports.CrashReporter

class ResultHolder {
    companion object {
        /** The flag the app set; collection is on by default while the app is active. */
        @JvmStatic
        fun isCrashlyticsCollectionEnabled(holder: ResultHolder, app: SessionRecorder): Boolean {
            app.ensureActive()
            return CrashReporter.getInstance().collectionEnabled ?: true
        }
    }
}
