// Stand-in for a Flutter plug-in (a work-request result handler): called members only.
package requests

import com.google.common.util.concurrent.ListenableFuture
import messaging.PendingResult

/** Records the futures and results it is handed. */
class WorkRequestHolder {
    @JvmField
    val handled = ArrayList<Any>()

    fun handleFuture(future: ListenableFuture<*>) {
        handled.add(future)
    }

    fun handleResult(result: PendingResult) {
        handled.add(result)
    }
}
