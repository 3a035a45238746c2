/*
 * Holds the lock-guarded shared state of an AdMob SDK initialization attempt and turns it into
 * status maps. InitTask and ResultTask read and change state, adapterStatuses, statusMap,
 * pendingCallbacks, initToken and timeoutFuture only while holding lock, and they measure
 * durations through elapsedMillis. buildStatusMap snapshots the state under the lock, then builds
 * its diagnostics outside the lock.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.internal.mlkit_vision_face_bundled.M
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicInteger

object AdmobInitializer {
    /**
     * The tasks move INITIALIZING to INITIALIZED on success, to REQUESTED_TIMEOUT on timeout, or
     * back to IDLE when the SDK call throws.
     */
    var state: InitializationState = InitializationState.IDLE

    var adapterStatuses: Map<String, Map<String, Any>> = emptyMap()

    /**
     * The last result handed to callbacks: set on success or timeout, and cleared to null on
     * failure.
     */
    var statusMap: Map<String, Any>? = null

    val pendingCallbacks: ArrayList<Any> = ArrayList()

    // Identifies the current initialization attempt; callbacks of older attempts are ignored.
    var initToken: Long = 0L

    var timeoutFuture: ScheduledFuture<*>? = null

    var initStartMillis: Long = 0L

    @JvmField val callCounter: AtomicInteger = AtomicInteger()

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    val lock: Any = Any()

    val scheduler: ScheduledExecutorService =
        Executors.newScheduledThreadPool(2, NamedThreadFactory(0))

    fun elapsedMillis(): Long {
        synchronized(lock) {
            // The value is clamped, so a start time ahead of the clock gives 0 rather than a
            // negative duration.
            return (SystemClock.elapsedRealtime() - initStartMillis).coerceAtLeast(0L)
        }
    }

    fun isInitializingFor(token: Long): Boolean {
        synchronized(lock) {
            return initToken == token && state == InitializationState.INITIALIZING
        }
    }

    fun buildStatusMap(ctx: Context): Map<String, Any> {
        val state: InitializationState
        val adapterStats: Map<String, Map<String, Any>>
        synchronized(lock) {
            state = this.state
            adapterStats = this.adapterStatuses
        }
        // One READY and one NOT_READY adapter give all_adapters_ready false and a not-ready count
        // of 1; an empty map also gives false.
        val diagnostics: Map<String, Any> =
            mapOf<String, Any>(
                "initialization_state" to state.label,
                "initialization_requested" to (state != InitializationState.IDLE),
                "adapter_statuses" to adapterStats,
                "all_adapters_ready" to
                    (adapterStats.isNotEmpty() &&
                        adapterStats.values.all({ it["state"] == "READY" })),
                "adapter_not_ready_count" to adapterStats.values.count({ it["state"] != "READY" })
            )
        val combined: MutableMap<String, Any> = mutableMapOf<String, Any>()
        combined.putAll(diagnostics)
        // This map is added last, so its entries replace diagnostics keys of the same name.
        combined.putAll(M.a(ctx.applicationContext))
        return combined
    }
}
