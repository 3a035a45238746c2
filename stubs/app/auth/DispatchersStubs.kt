// Stand-in for google_sign_in_android (io.flutter.plugins.googlesignin.GoogleSignInPlugin.Delegate): called members only.
package app.auth

import android.app.Activity
import io.flutter.plugins.googlesignin.Messages

/** The sign-in delegate: its foreground activity and the request waiting for a result. */
class AuthClient(@JvmField var activity: Activity? = null) {
    @JvmField var pending: Any? = null

    /** Stores the request as pending: [method, arg1, arg2, arg3, callback, accountName]. */
    fun requestTokens(method: String, a1: Any?, a2: Any?, a3: Any?, callback: Messages.Result?, accountName: String?) {
        pending = listOf(method, a1, a2, a3, callback, accountName)
    }
}

/** The plug-in's error: a code and a message. */
class AuthError(@JvmField val code: String, message: String?) : RuntimeException(message)
