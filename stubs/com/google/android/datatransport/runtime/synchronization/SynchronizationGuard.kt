// Stand-in for Datatransport (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard, with its CriticalSection): called members only.
package com.google.android.datatransport.runtime.synchronization

/** Runs each task under one lock and returns its result. */
class SynchronizationGuard {
    private val lock = Any()

    /**
     * Tasks run one at a time under an in-process lock, whereas the library's event store runs
     * each one inside a database transaction.
     */
    fun <T> enqueue(task: CriticalSection<T>): T = synchronized(lock) { task.execute() }

    interface CriticalSection<T> {
        fun execute(): T
    }
}
