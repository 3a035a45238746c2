// Stand-in for Datatransport (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard): called members only.
package com.google.android.datatransport.runtime.synchronization

import sync.GuardedTask

/** Runs each task under one lock and returns its result. */
class SynchronizationGuard {
    private val lock = Any()

    fun <T> enqueue(task: GuardedTask<T>): T = synchronized(lock) { task.execute() }
}
