// Stand-in for FlutterFire Auth (io.flutter.plugins.firebase.auth.FlutterFirebaseMultiFactor's resolver): called members only.
package authstate

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** MultiFactorSession: its pending credential token. */
class MultiFactorSession(@JvmField val token: String?)

/** MultiFactorResolver: the app it belongs to, its session and the signed-in user, if any. */
class ResolverState(@JvmField val appName: String, @JvmField val session: MultiFactorSession, @JvmField val user: Any?)

/** Passes the sign-in task on once it completes. */
class ResolverContinuation(@JvmField val resolver: ResolverState, @JvmField val kind: Int) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = task
}
