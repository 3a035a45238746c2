// Stand-in for kotlinx-coroutines-play-services (a synthetic kotlinx.coroutines.tasks helper): called members only.
@file:JvmName("DeferredTasks")
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred

/** Completes the deferred as the finished task did. */
fun b(deferred: CompletableDeferred<Any?>, task: Task<Any?>) {
    val e = task.exception
    when {
        // The library cancels the deferred for a canceled task; this stub completes it.
        e != null -> deferred.completeExceptionally(e)
        else -> deferred.complete(task.result)
    }
}
