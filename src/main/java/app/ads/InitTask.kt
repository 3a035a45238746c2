/*
 * A Runnable tied by its token to one initialization attempt, so a run whose token no longer
 * matches initToken changes nothing. The SDK start checks that the attempt is still INITIALIZING,
 * calls MobileAds.a, and on a throw resets the shared state to IDLE and reports failure. The
 * timeout run marks a still-INITIALIZING attempt as REQUESTED_TIMEOUT. Both reporting paths build
 * a result map before taking the lock, drain pendingCallbacks inside it, then post the callbacks
 * with the map to the main thread and log the outcome.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.platform.Awaiting
import app.platform.HandlerOwner
import app.tasks.TaskRunnable
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.mlkit_vision_face_bundled.M
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2

// kind 0 reports an initialization timeout, kind 1 starts the SDK initialization,
// any other kind posts to the owner's handler.
class InitTask(val target: Any, val token: Long, val kind: Int) : Runnable {
    /**
     * This constructor always uses kind 1, so it only ever starts the SDK.
     */
    constructor(token: Long, target: Context) : this(target, token, 1)

    override fun run() {
        when (kind) {
            0 -> {
                // target must be a Context on this path; any other type throws ClassCastException.
                val ctx: Context = target as Context
                val elapsed: Long = AdmobInitializer.elapsedMillis()
                // The duration is measured when the timeout fires: an attempt started at 1000 ms
                // and firing at 6000 ms of elapsedRealtime reports 5000.
                val diagnostics: Map<String, Any> =
                    mapOf<String, Any>(
                        "success" to false,
                        "timed_out" to true,
                        "initialization_requested" to true,
                        "initialization_state" to "requested_timeout",
                        "native_duration_ms" to elapsed,
                        "adapter_statuses" to AdmobInitializer.adapterStatuses,
                        "all_adapters_ready" to false,
                        "adapter_not_ready_count" to AdmobInitializer.adapterStatuses.values.count({
                            it["state"] != "READY"
                        }),
                        "error_msg" to "AdMob SDK initialization callback timed out",
                    )
                // This map is added after the diagnostics, so its keys win on any clash.
                val status: Map<String, Any> = M.a(ctx)
                val combined: MutableMap<String, Any> = mutableMapOf<String, Any>()
                combined.putAll(diagnostics)
                combined.putAll(status)

                val cbs: List<Any>
                synchronized(AdmobInitializer.lock) {
                    // A late timeout, from an older token or after success or failure already
                    // changed the state, leaves state and callbacks untouched.
                    if (
                        AdmobInitializer.initToken != token ||
                            AdmobInitializer.state != InitializationState.INITIALIZING
                    ) {
                        return
                    }
                    // The future is only cleared here, whereas the success and failure paths
                    // cancel it.
                    AdmobInitializer.timeoutFuture = null
                    // REQUESTED_TIMEOUT is not final: a later success or failure with the same
                    // token still finishes the attempt.
                    AdmobInitializer.state = InitializationState.REQUESTED_TIMEOUT
                    AdmobInitializer.statusMap = combined
                    // Copying and clearing under the lock means no later path sees these callbacks
                    // again; they are run outside the lock.
                    cbs = AdmobInitializer.pendingCallbacks.toList()
                    AdmobInitializer.pendingCallbacks.clear()
                }
                val msg: String =
                    "AdMob SDK initialization callback timed out after " + elapsed.toString() + "ms"
                // The copied callbacks and the result map travel to the main thread in a single
                // posted task.
                AdmobInitializer.mainHandler.post(TaskRunnable(10, cbs, combined))
                Log.w(
                    "AdmobInitializer",
                    msg,
                )
                // The log event is forwarded only when N_2.a is non-null.
                if (N_2.a != null)
                    EventBridge.postEvent(
                        mapOf<String, Any>(
                            "type" to "log",
                            "level" to "W",
                            "tag" to "AdmobInitializer",
                            "message" to msg,
                        )
                    )
            }

            1 -> {
                // The SDK call is skipped when the token is stale or the state has left
                // INITIALIZING, for example after the timeout already fired.
                if (!AdmobInitializer.isInitializingFor(token)) return
                val ctx: Context = target as Context
                try {
                    // The callback is built with ctx and token, so that its result can be matched
                    // against initToken.
                    MobileAds.a(ctx, MobileAdsInitCallback(ctx, token))
                } catch (e: Throwable) {
                    val elapsed: Long = AdmobInitializer.elapsedMillis()
                    // The failure diagnostics report initialization_requested false and state
                    // idle, with the exception text as error_msg.
                    val diagnostics: Map<String, Any> =
                        mapOf<String, Any>(
                            "success" to false,
                            "timed_out" to false,
                            "initialization_requested" to false,
                            "initialization_state" to "idle",
                            "native_duration_ms" to elapsed,
                            "adapter_statuses" to AdmobInitializer.adapterStatuses,
                            "all_adapters_ready" to false,
                            "adapter_not_ready_count" to
                                AdmobInitializer.adapterStatuses.values.count({
                                    it["state"] != "READY"
                                }),
                            "error_msg" to e.toString(),
                        )
                    val status: Map<String, Any> = M.a(ctx)
                    val combined: MutableMap<String, Any> = mutableMapOf<String, Any>()
                    combined.putAll(diagnostics)
                    combined.putAll(status)
                    val cbs: List<Any>
                    synchronized(AdmobInitializer.lock) {
                        // Unlike the timeout check, this one also accepts REQUESTED_TIMEOUT, so a
                        // timed-out attempt is still reset to IDLE on failure.
                        if (
                            AdmobInitializer.initToken != token ||
                                (AdmobInitializer.state != InitializationState.INITIALIZING &&
                                    AdmobInitializer.state !=
                                        InitializationState.REQUESTED_TIMEOUT)
                        ) {
                            return
                        }
                        // cancel(false) does not interrupt a timeout that is already running; that
                        // run then stops at its own check, because the state is no longer
                        // INITIALIZING.
                        AdmobInitializer.timeoutFuture?.cancel(false)
                        AdmobInitializer.timeoutFuture = null
                        AdmobInitializer.state = InitializationState.IDLE
                        // Nothing of the failed attempt is kept as a stored result.
                        AdmobInitializer.statusMap = null
                        cbs = AdmobInitializer.pendingCallbacks.toList()
                        AdmobInitializer.pendingCallbacks.clear()
                    }
                    AdmobInitializer.mainHandler.post(TaskRunnable(10, cbs, combined))
                    val msg: String = "AdMob SDK initialization failed: " + e
                    Log.e(
                        "AdmobInitializer",
                        msg,
                    )
                    if (N_2.a != null)
                        EventBridge.postEvent(
                            mapOf<String, Any>(
                                "type" to "log",
                                "level" to "E",
                                "tag" to "AdmobInitializer",
                                "message" to msg,
                            )
                        )
                    return
                }
            }

            else -> {
                // target must be a HandlerOwner on this path; the token is passed on to Awaiting
                // unchanged.
                val owner: HandlerOwner = target as HandlerOwner
                owner.handler.post(Awaiting(owner, token, 0))
            }
        }
    }
}
