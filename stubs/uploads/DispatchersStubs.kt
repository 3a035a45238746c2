// Stand-in for Google datatransport (com.google.android.datatransport.runtime.scheduling.jobscheduling.*): called members only.
package uploads

import com.google.android.datatransport.runtime.TransportContext

/** WorkInitializer: the event store, the upload scheduler and the guard that serialises store work. */
class ContextScheduler(@JvmField var store: Any? = null, @JvmField var taskExecutor: Any? = null) {
    @JvmField val scheduler = UploadScheduler()
}

/** WorkScheduler: records each schedule call as (context, attempt, force). */
class UploadScheduler {
    @JvmField val scheduled = mutableListOf<List<Any?>>()

    fun schedule(context: TransportContext, attempt: Int, force: Boolean) {
        scheduled.add(listOf(context, attempt, force))
    }
}

/** Uploader: holds the event store. */
class MetricsUploader(@JvmField var store: Any? = null)
