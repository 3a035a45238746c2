/*
 * A Runnable whose kind picks one of several unrelated jobs. Each branch casts target and payload
 * to the types it needs, so a wrong pairing throws ClassCastException. Kind 0 completes AdMob
 * initialization: it converts the InitializationStatus into adapter status maps and builds the
 * success result. If the token still matches, it stores that result under AdmobInitializer.lock
 * and drains the pending callbacks. The remaining kinds pass the token and payload on to crash log
 * queuing, a player event, analytics, replay touch recording, breadcrumb and capture code. The
 * secondary constructors only reorder the arguments, and the (token, payload, Context) one fixes
 * kind 4.
 */
package app.ads

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.MotionEvent
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import app.callbacks.Tick
import app.crash.CrashReporter
import app.crash.DeliveryHandler
import com.google.firebase.crashlytics.internal.metadata.LogFileManager
import com.posthog.android.replay.PostHogReplayIntegration
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import app.player.PlaybackEngine
import androidx.media3.exoplayer.ExoPlayerImpl
import app.player.Signal
import app.tasks.PlaybackTask
import app.tasks.TaskRunnable
import com.applovin.impl.i5_2
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.M
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.posthog.internal.replay.RRMouseInteraction
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration
import io.sentry.android.replay.capture.BufferCaptureStrategy

// Runs the work selected by kind with the given target, token and payload.
class ResultTask(
    val target: Any,
    val token: Long,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Builds a kind 4 task.
     */
    constructor(token: Long, payload: String, target: Context) : this(target, token, payload, 4)

    constructor(target: Any, payload: Any?, token: Long, kind: Int) : this(target, token, payload, kind)

    open override fun run() {
        when (kind) {
            0 -> {
                val ctx: Context = target as Context
                val initStatus: InitializationStatus = payload as InitializationStatus
                // Any failure while reading the adapter statuses yields an empty map.
                val adapterStats: Map<String, Map<String, Any>> =
                    runCatching {
                        // A LinkedHashMap keeps the adapters in the iteration order of the SDK's
                        // map.
                        val statuses: MutableMap<String, Map<String, Any>> = LinkedHashMap()
                        for (e: Map.Entry<String, AdapterStatus> in
                            initStatus.adapterStatusMap().entries.iterator()) {
                            val key: String = e.key
                            val adStatus: AdapterStatus = e.value
                            statuses.put(
                                key,
                                mapOf<String, Any>(
                                    "state" to
                                        when (adStatus.state()) {
                                            // State 1 maps to NOT_READY and 2 to READY. Any other
                                            // value throws, and runCatching then discards every
                                            // adapter collected so far, leaving an empty map.
                                            1 -> "NOT_READY"
                                            2 -> "READY"
                                            else -> throw NoWhenBranchMatchedException()
                                        },
                                    "description" to adStatus.getDescription(),
                                    "latency_ms" to adStatus.latencyMs()
                                )
                            )
                        }
                        statuses
                    }.getOrDefault(emptyMap())
                // An attempt started at 2000 ms and completing at 2450 ms of elapsedRealtime
                // reports native_duration_ms 450.
                val elapsed: Long = AdmobInitializer.elapsedMillis()
                // all_adapters_ready needs at least one adapter, so an empty map, including one
                // left by a read failure, gives false. Adapters A READY and B NOT_READY give false
                // with adapter_not_ready_count 1.
                val diagnostics: Map<String, Any> =
                    mapOf<String, Any>(
                        "success" to true,
                        "timed_out" to false,
                        "initialization_requested" to true,
                        "initialization_state" to "initialized",
                        "native_duration_ms" to elapsed,
                        "adapter_statuses" to adapterStats,
                        "all_adapters_ready" to
                            (adapterStats.isNotEmpty() &&
                                adapterStats.values.all({ it["state"] == "READY" })),
                        "adapter_not_ready_count" to adapterStats.values.count({
                            it["state"] != "READY"
                        })
                    )
                // This map is added second, so its entries override diagnostics keys of the same
                // name.
                val status: Map<String, Any> = M.a(ctx)
                val combined: MutableMap<String, Any> = mutableMapOf<String, Any>()
                combined.putAll(diagnostics)
                combined.putAll(status)

                val cbs: List<Any>
                synchronized(AdmobInitializer.lock) {
                    // A success that arrives after the timeout is still accepted: it upgrades the
                    // attempt to INITIALIZED and replaces the timeout statusMap. Callbacks already
                    // drained with the timeout result are not called again.
                    if (
                        AdmobInitializer.initToken != token ||
                            (AdmobInitializer.state != InitializationState.INITIALIZING &&
                                AdmobInitializer.state != InitializationState.REQUESTED_TIMEOUT)
                    ) {
                        return
                    }
                    // cancel(false) leaves a timeout that is already running to its own check,
                    // which then fails because the state is INITIALIZED.
                    AdmobInitializer.timeoutFuture?.cancel(false)
                    AdmobInitializer.timeoutFuture = null
                    AdmobInitializer.state = InitializationState.INITIALIZED
                    // This is the only path that stores adapter statuses, so later status maps and
                    // timeout or failure diagnostics read these.
                    AdmobInitializer.adapterStatuses = adapterStats
                    AdmobInitializer.statusMap = combined
                    cbs = AdmobInitializer.pendingCallbacks.toList()
                    AdmobInitializer.pendingCallbacks.clear()
                }
                // Callbacks and the result reach the main thread together; the SDK status is
                // logged after they are posted.
                AdmobInitializer.mainHandler.post(TaskRunnable(10, cbs, combined))
                val msg: String = "AdMob SDK initialized: " + initStatus
                Log.d(
                    "AdmobInitializer",
                    msg,
                )
                // The log event is forwarded only when N_2.a is non-null.
                if (N_2.a != null)
                    EventBridge.postEvent(
                        mapOf<String, Any>(
                            "type" to "log",
                            "level" to "D",
                            "tag" to "AdmobInitializer",
                            "message" to msg,
                        )
                    )
            }

            1 -> {
                // The crash info is queued under the token unless a delivery session exists and is
                // already marked sent; a null session also queues. The sender's target must be a
                // LogFileManager.
                val reporter: CrashReporter = target as CrashReporter
                val crashInfo: String = payload as String
                val deliveryHandler: DeliveryHandler = reporter.handler
                val session = deliveryHandler.session
                if (session == null || !session.sent.get()) {
                    (((deliveryHandler.sender.target) as LogFileManager))
                        .enqueue(token, crashInfo)
                }
            }

            2 -> {
                val task: PlaybackTask = target as PlaybackTask
                val resource: Any? = payload
                val engine: PlaybackEngine = task.engine
                val playback: ExoPlayerImpl = engine.core
                // A single event time is used for both the dispatched Tick and any follow-up
                // notification.
                val eventTime = playback.events.beginSession()
                playback.events.dispatch(
                    eventTime,
                    26,
                    Tick(eventTime, resource, token)
                )
                // === compares identity, so an equal but distinct object does not trigger the
                // listener notification.
                if (playback.current === resource) {
                    playback.listeners.notify(26, Signal(2))
                }
            }

            3 -> {
                // payload must be a Thread; the token is passed through unchanged.
                i5_2.a(target as i5_2, payload as Thread, token)
            }

            4 -> {
                // Kind 4 is also the kind fixed by the (token, payload, Context) constructor.
                ActivityLifecycleTracker.b(token, payload as String, target as Context)
            }

            5 -> {
                val task: FlutterFirebaseAnalyticsPlugin = target as FlutterFirebaseAnalyticsPlugin
                // The task source is completed with null when the q3_2 call is submitted, or with
                // the thrown Exception.
                val tcs: TaskCompletionSource<Void?> = payload as TaskCompletionSource<Void?>
                try {
                    val impl: B3_2 = task.analytics.a
                    impl.a(q3_2(impl, token))
                    tcs.setResult(null)
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }

            6 -> {
                val settings: PostHogReplayIntegration = target as PostHogReplayIntegration
                val ev: MotionEvent = payload as MotionEvent
                try {
                    if (settings.touchTracking) {
                        // Masking with 0xFF drops the pointer index bits. Action 0 (down) records
                        // TouchStart and 1 (up) records TouchEnd, while moves, cancels and other
                        // actions record nothing.
                        when (ev.action and 0xFF) {
                            0 ->
                                settings.recordTouch(
                                    token,
                                    ev,
                                    RRMouseInteraction.TouchStart
                                )
                            1 ->
                                settings.recordTouch(
                                    token,
                                    ev,
                                    RRMouseInteraction.TouchEnd
                                )
                            else -> {}
                        }
                    }
                } catch (t: Throwable) {
                    // Failures, including those in recordTouch, are logged through the replay
                    // config's logger instead of propagating.
                    settings.config.logger.log(
                            "Executor#OnTouchEventListener " +
                                ev +
                                " failed: " +
                                t +
                                "."
                        )
                } finally {
                    // The event is recycled on every path, so nothing may use ev after this task
                    // runs.
                    ev.recycle()
                }
            }

            7 -> {
                // payload must be a Configuration; the token is passed through unchanged.
                AppComponentsBreadcrumbsIntegration.a(
                    target as AppComponentsBreadcrumbsIntegration,
                    token,
                    payload as Configuration
                )
            }

            else -> {
                // Every kind from 8 up, and any negative kind, ends here; payload must be a
                // Function2.
                BufferCaptureStrategy.a(
                    target as BufferCaptureStrategy,
                    payload as Function2<Any?, Any?, Unit>,
                    token
                )
            }
        }
    }
}
