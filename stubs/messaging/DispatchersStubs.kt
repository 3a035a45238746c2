// Stand-in for Firebase Messaging (com.google.firebase.messaging.*): called members only.
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** A broadcast's pending result, completed when handling ends. */
class PendingResult {
    @JvmField val completion = TaskCompletionSource<Any?>()
}

/** WakeLockHolder: completing an intent releases its wake lock; recorded. */
object IntentCompleter {
    @JvmField val completed = mutableListOf<Intent>()

    @JvmStatic
    fun complete(intent: Intent) {
        // Only records the intent; no wake lock is released.
        completed.add(intent)
    }
}
