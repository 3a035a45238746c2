// Stand-in for FlutterFire Crashlytics (io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin): called members only.
package io.flutter.plugins.firebase.crashlytics

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FlutterFirebaseCrashlyticsPlugin {
    companion object {
        /** The flag the app set; collection is on by default while the app is active. */
        @JvmStatic
        fun isCrashlyticsCollectionEnabled(holder: FlutterFirebaseCrashlyticsPlugin, app: FirebaseApp): Boolean {
            app.ensureActive()
            return FirebaseCrashlytics.getInstance().collectionEnabled ?: true
        }
    }
}
