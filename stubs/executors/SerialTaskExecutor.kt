// Stand-in for Datatransport (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard): called members only.
package executors

import sync.GuardedTask

/** Runs each task under one lock and returns its result. */
class SerialTaskExecutor {
    private val lock = Any()

    fun <T> enqueue(task: GuardedTask<T>): T = synchronized(lock) { task.execute() }
}
