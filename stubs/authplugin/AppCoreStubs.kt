// Stand-in for FlutterFire Auth (io.flutter.plugins.firebase.auth: the pigeon app argument and result callback): called members only.
package authplugin

import com.google.firebase.auth.FirebaseUser

/** The app a call is made for, with the user signed in to it (null when none is). */
class AuthRequest(@JvmField val appName: String, @JvmField val currentUser: FirebaseUser?)

/** Records the one reply a call gets. */
open class AuthCallback {
    @JvmField
    val successes = ArrayList<Any?>()

    @JvmField
    val errors = ArrayList<Throwable>()

    open fun success(value: Any?) {
        successes.add(value)
    }

    open fun error(error: Throwable) {
        errors.add(error)
    }
}
