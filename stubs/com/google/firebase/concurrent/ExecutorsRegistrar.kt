// Stand-in for Firebase concurrent (com.google.firebase.concurrent.ExecutorsRegistrar): called members only.
package com.google.firebase.concurrent

import com.google.firebase.inject.Provider
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The shared background (a), blocking (b) and lightweight (c) executors, each built on first get(). */
object ExecutorsRegistrar {
    @JvmField
    val a: Provider<ScheduledExecutorService> = LazyExecutor()

    @JvmField
    val b: Provider<ScheduledExecutorService> = LazyExecutor()

    @JvmField
    val c: Provider<ScheduledExecutorService> = LazyExecutor()

    private class LazyExecutor : Provider<ScheduledExecutorService> {
        // Each executor here has one thread; Firebase's executors run several threads.
        private val executor by lazy { Executors.newScheduledThreadPool(1) }

        override fun get(): ScheduledExecutorService = executor
    }
}
