// Stand-in for Firebase concurrent (com.google.firebase.concurrent.CustomThreadFactory, DelegatingScheduledFuture): called members only.
package executors

import android.os.StrictMode
import com.google.common.util.concurrent.AbstractFuture

/** The priority and thread policy new threads start with. */
class PriorityThreadFactory(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)

/** A future that its task completes with a value or an exception. */
class TaskFuture<V> : AbstractFuture<V>() {
    /**
     * Unlike Firebase's CustomThreadFactory, this stub makes no threads and only holds the two
     * values.
     */
    public override fun set(value: V): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
