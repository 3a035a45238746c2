// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.Logger): called members only.
package logging

import android.util.Log

class CrashLogger(val tag: String) {
    fun debug(msg: String) {
        Log.d(tag, msg)
    }

    fun warn(msg: String, t: Throwable?) {
        Log.w(tag, msg, t)
    }

    companion object {
        @JvmField
        val DEFAULT = CrashLogger("FirebaseCrashlytics")
    }
}
