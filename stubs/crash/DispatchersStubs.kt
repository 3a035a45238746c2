// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.common.CrashlyticsCore, CrashlyticsController, metadata.UserMetadata): called members only.
package crash

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference

/** The core: its controller and the on-demand (recorded, dropped) exception counters. */
class CrashCore(@JvmField val controller: CrashController) {
    @JvmField val counter = Pair(AtomicInteger(), AtomicInteger())
}

/** The user id (marked while it awaits a disk write), the disk workers and the last id written. */
class UserMetadata(@JvmField val workers: CrashlyticsWorkers) {
    @JvmField val userIdRef = AtomicMarkableReference<String?>(null, false)
    @JvmField var persistedUserId: String? = null
}

class CrashController(@JvmField val metadata: UserMetadata) {
    @JvmField val internalKeys = LinkedHashMap<String, String>()
    @JvmField var settingsSource: Any? = null
    @JvmField val flags = mutableListOf<Pair<String, Boolean>>()
    @JvmField val handled = mutableListOf<List<Any?>>()

    fun applyFlag(name: String, value: Boolean) {
        flags.add(name to value)
    }

    fun setInternalKey(key: String, value: String) {
        internalKeys[key] = value
    }

    fun handleException(settings: Any, thread: Thread, error: Throwable, isOnDemand: Boolean) {
        // Only records the call; Crashlytics' controller writes a report for the exception.
        handled.add(listOf(settings, thread, error, isOnDemand))
    }
}
