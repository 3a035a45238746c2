// Stand-in for FlutterFire Crashlytics (io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin): called members only.
package crashplugin

import com.google.firebase.FirebaseApp
import crashreports.CrashReporter

class ResultHolder {
    companion object {
        /** The flag the app set; collection is on by default while the app is active. */
        @JvmStatic
        fun isCrashlyticsCollectionEnabled(holder: ResultHolder, app: FirebaseApp): Boolean {
            app.ensureActive()
            return CrashReporter.getInstance().collectionEnabled ?: true
        }
    }
}
