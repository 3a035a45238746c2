// Stand-in for Guava internals (com.google.common.util.concurrent.TrustedListenableFutureTask, SettableFuture, ExecutionSequencer): called members only.
package app.futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicReference

/** A task's future; set() completes it. */
class ValueFuture<V> : AbstractFuture<V>() {
    public override fun set(value: V): Boolean = super.set(value)
}

/** A future that takes on the outcome of another. */
class FutureCallback<V> : AbstractFuture<V>() {
    public override fun setFuture(future: ListenableFuture<out V>): Boolean = super.setFuture(future)
}

enum class FutureStatus { NOT_RUN, CANCELLED, STARTED }

class FutureState : AtomicReference<FutureStatus>(FutureStatus.NOT_RUN)
