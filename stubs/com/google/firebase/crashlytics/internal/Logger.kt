// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.Logger): called members only.
package com.google.firebase.crashlytics.internal

import android.util.Log

class Logger(val tag: String) {
    fun debug(msg: String) {
        // Always logs; Crashlytics' Logger checks Log.isLoggable first.
        Log.d(tag, msg)
    }

    fun warn(msg: String, t: Throwable?) {
        Log.w(tag, msg, t)
    }

    companion object {
        @JvmField
        val DEFAULT = Logger("FirebaseCrashlytics")
    }
}
