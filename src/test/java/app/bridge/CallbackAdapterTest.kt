/*
 * Tests CallbackAdapter, one class that implements many callback interfaces and picks its
 * behaviour from the wrapped delegate and an integer kind. Each test covers one group of
 * callbacks: Sentry tracing and hint forwarders, feature-flag notification, Firebase multi-factor
 * sign-in, billing result conversion, event-store maintenance, Task completion forwarding and
 * messaging-token parsing. Results are collected in got or read from the fakes' recorded calls.
 * JUnit makes a new instance per test, so got starts empty each time.
 */
package app.bridge

import io.flutter.plugins.firebase.auth.FlutterFirebaseMultiFactor
import analytics.AnalyticsPlugin
import android.content.Intent
import android.os.*
import com.google.firebase.FirebaseApp
import authstate.*
import callbacks.CompletionCallback
import com.applovin.mediation.nativeAds.adPlacer.a_2
import com.google.android.gms.internal.firebase_auth_api.j_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.android.datatransport.runtime.TransportContext
import converters.MessageConverter
import credentials.*
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import hosts.DispatchHost
import io.flutter.plugin.common.*
import io.sentry.*
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.*
import io.sentry.flutter.SentryFlutterReplayRecorder
import io.sentry.util.*
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import messaging.*
import metrics.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import purchasebridge.*
import purchases.*
import io.flutter.plugin.common.BasicMessageChannel.Reply
import targets.TimedTarget
import uploads.ContextScheduler

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    private val got = mutableListOf<Any?>()
    /**
     * Runs everything posted to the main looper, where several adapters deliver their results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun sentryAndTimedForwards() {
        val scope = object : IScope {}
        val pc = PropagationContext()
        val logger = object : ILogger {}
        val consumer = HintUtils.SentryNullableConsumer<Any?> {}
        // accept and run forward to TracingUtils, HintUtils and the capture classes with a letter
        // tag first. The asserts read only the latest calls, so earlier tests' calls do not
        // matter.
        CallbackAdapter(scope, 0).accept(pc)
        CallbackAdapter(logger, 7).accept("h", Any::class.java)
        CallbackAdapter(consumer, 0).accept("h", Any::class.java)
        for ((kind, d) in listOf(3 to SentryGestureListener(), 4 to BufferCaptureStrategy(), 5 to SessionCaptureStrategy(), 6 to Ref.BooleanRef(), 0 to pc)) CallbackAdapter(d, kind).run(scope)
        val target = TimedTarget()
        // perform passes the delay, the target and the host's context string to TimedDispatcher.
        CallbackAdapter(DispatchHost("ctx"), 0).perform(5L, target)
        assertEquals(listOf("b", scope, pc, "c", scope, pc, "a", logger, "h", Any::class.java, "b", consumer, "h", Any::class.java),
            (TracingUtils.calls.takeLast(2) + HintUtils.calls.takeLast(2)).flatMap { it.toList() })
        assertEquals(listOf("c", "c", "d", "a"), listOf(SentryGestureListener.calls, BufferCaptureStrategy.calls, SessionCaptureStrategy.calls, SentryFlutterReplayRecorder.calls).map { it.last()[0] })
        assertEquals(listOf(5L, target, "ctx"), dispatch.TimedDispatcher.calls.last())
    }

    @Test fun featureFlagsNotifyDartOnMainThread() {
        val channel = MethodChannel(BinaryMessenger(), "brimelio")
        val adapter = CallbackAdapter(AnalyticsPlugin(channel), 0)
        adapter.loaded()
        // The call on the test thread invokes the channel at once. The call from another thread is
        // posted to the main looper, so only one invocation exists before idle() and two after.
        Thread { adapter.loaded() }.apply { start(); join() }
        assertEquals(1, channel.invoked.size)
        idle()
        assertEquals(List(2) { listOf("onFeatureFlagsCallback", emptyMap<String, Any?>()) }, channel.invoked.map { it.toList() })
        assertEquals(2, ShadowLog.getLogsForTag("BrimeLioFlutter").count { it.msg == "Android onFeatureFlags triggered. Notifying Dart." })
    }

    @Test fun multiFactorSignInResolves() {
        val app = FirebaseApp.initialize("[DEFAULT]")
        FirebaseAuth.getInstance(app).k = "tenant"
        // Resolver r1 carries session token "tok"; a1 is a TOTP assertion and a2 is a plain factor
        // assertion.
        FlutterFirebaseMultiFactor.resolvers["r1"] = ResolverState("[DEFAULT]", MultiFactorSession("tok"), null)
        FlutterFirebaseMultiFactor.assertions["a1"] = TotpAssertion()
        FlutterFirebaseMultiFactor.assertions["a2"] = FactorAssertion()
        val reply = object : Reply { override fun reply(message: Any?) { got.add(message) } }
        val adapter = CallbackAdapter(null, 0)
        adapter.onMessage(arrayListOf("r1", PhoneCredentialMessage("vid", "123456"), null), reply)
        adapter.onMessage(arrayListOf("r1", null, "a1"), reply)
        // The r1 replies arrive only after the looper idles, while the unknown resolver "zz" is
        // answered at once, which is why got[0] holds its error list.
        adapter.onMessage(arrayListOf("zz", null, null), reply)
        idle()
        assertEquals(listOf("unknown", "Resolver not found", null), got[0])
        val phone = (got[1] as List<*>).single() as j_2
        // The phone credential path builds a PhoneAssertion with the resolver's session token and
        // no tenant. The TOTP path below picks up the tenant set on FirebaseAuth.
        assertEquals(listOf("vid", "tok", null), listOf((phone.assertion as PhoneAssertion).credential.verificationId, phone.sessionToken, phone.tenantId))
        assertEquals("tenant", ((got[2] as List<*>).single() as j_2).tenantId)
        // An assertion that is not TOTP is rejected by throwing IllegalArgumentException during
        // onMessage itself.
        assertTrue(runCatching { adapter.onMessage(arrayListOf("r1", null, "a2"), reply) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test fun purchaseResultsAndAlternativeBillingChoice() {
        val cb = object : CompletionCallback { override fun onResult(value: Any?) { got.add(value) } }
        val res = PurchaseResult(0, "OK")
        // Each result method converts the PurchaseResult with MessageConverter, adding an empty
        // token or text, or the given list, as its shape needs.
        CallbackAdapter(cb, 0).apply { onBillingResult(res); onTokenResult(res); onTextResult(res); onListResult(res, listOf("p")) }
        val conv = MessageConverter.fromResult(res)
        assertEquals(listOf(conv, ResultWithToken(conv, ""), ResultWithText(conv, ""), ResultWithList(conv, listOf("p"))), got)

        val messenger = BinaryMessenger()
        val products = arrayListOf(ChoiceProduct("p1", null, "subs"), ChoiceProduct("p2", "o", "xyz"))
        // The token comes from externalTransactionToken in the JSON. Product type "subs" maps to
        // SUBS and any other string, such as "xyz", to INAPP.
        CallbackAdapter(PurchaseCallbackApi(messenger), 0).invoke(v5.AppIconHelper(JSONObject("{\"externalTransactionToken\":\"tok\"}"), products))
        val message = UserChoiceMessage(null, "tok", listOf(UserChoiceProduct("p1", null, ProductType.SUBS), UserChoiceProduct("p2", "o", ProductType.INAPP)))
        assertEquals(listOf("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling", listOf(message)), messenger.sent.single().toList())
    }

    @Test fun eventStoreMaintenance() {
        // The clock is fixed at 1,000,000 ms and the clean-up age is 600,000 ms, so events before
        // 400,000 ms are too old. The two t1 events at 100 and 200 qualify and t2 at 900000 does
        // not.
        val store = SQLiteEventStore().apply { wallClock.fixedMs = 1_000_000; config.cleanUpAgeMs = 600_000 }
        val db = store.database()
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, NULL)")
        for ((name, time) in listOf("t1" to 100, "t1" to 200, "t2" to 900000)) db.execSQL("INSERT INTO events(context_id, transport_name, timestamp_ms) VALUES (1, ?, ?)", arrayOf(name, time))
        // Kind 12 deletes the old events and returns the count, 2. Kind 11 then reports them as
        // MESSAGE_TOO_OLD under t1.
        assertEquals(2, CallbackAdapter(store, 12).execute())
        assertEquals(mapOf("t1" to listOf(DropReason.MESSAGE_TOO_OLD to 2L)), (CallbackAdapter(store, 11).execute() as MetricsSnapshot).sourceCounts)
        // Kind 13 through MetricsUploader returns null and resets the counters. The next snapshot
        // is empty, and its window starts and ends at the fixed clock.
        assertEquals(null, CallbackAdapter(uploads.MetricsUploader(store), 13).execute())
        val snapshot = CallbackAdapter(store, 11).execute() as MetricsSnapshot
        assertEquals(emptyMap<Any, Any>() to TimeWindow(1_000_000, 1_000_000), snapshot.sourceCounts to snapshot.window)

        val item = ContextScheduler(store, SynchronizationGuard())
        // Running the task schedules the stored context, backend "cct" with priority 2 from the
        // inserted row, at attempt 1 without force.
        a_2(item, 99).run()
        val (context, attempt, force) = item.scheduler.scheduled.single()
        assertEquals(listOf("cct", 2, 1, false), listOf((context as TransportContext).backendName, context.priority, attempt, force))
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test fun taskCompletionForwarding() {
        val cb = object : TaskResultCallback {
            override fun onSuccess() { got.add("ok") }
            override fun onSuccess(value: Any?) { got.add(value) }
            override fun onError(e: Exception?) { got.add(e) }
        }
        val ok = Tasks.forResult<Any?>("r")
        val err = IOException("x")
        val bad = Tasks.forException<Any?>(err)
        // Kind 1 calls the no-argument onSuccess on success and onError on failure; kind 2 passes
        // the Task result.
        for ((kind, task) in listOf(1 to ok, 1 to bad, 2 to ok)) CallbackAdapter(cb, kind).onComplete(task)
        assertEquals(listOf("ok", err, "r"), got)
        val done = CompletableDeferred<Any?>()
        val failed = CompletableDeferred<Any?>()
        // Kind 16 completes a deferred with the Task's result, or completes it exceptionally with
        // the Task's exception.
        CallbackAdapter(done, 16).onComplete(ok)
        CallbackAdapter(failed, 16).onComplete(bad)
        assertEquals("r" to err, done.getCompleted() to failed.getCompletionExceptionOrNull())
        val intent = Intent("i")
        // Kind 28 records the wrapped intent as completed.
        CallbackAdapter(intent, 28).onComplete(ok)
        assertEquals(intent, IntentCompleter.completed.last())
        val pending = PendingResult()
        // A PendingResult's task ends successful even though the source Task failed.
        CallbackAdapter(pending, 0).onComplete(bad)
        assertTrue(pending.completion.task.isSuccessful)
    }

    @Test fun messagingTokenFromBundle() {
        val adapter = CallbackAdapter(null, 0)
        fun bundle(key: String, value: String) = Bundle().apply { putString(key, value) }
        // then() reads registration_id or unregistered as the token. Error "RST" becomes
        // INSTANCE_ID_RESET and other errors pass through. An empty or null bundle gives
        // SERVICE_NOT_AVAILABLE, and the empty one is also logged with a throwable.
        val answers = listOf(bundle("registration_id", "tok"), bundle("unregistered", "u"), bundle("error", "RST"), bundle("error", "TOO_MANY"), Bundle(), null)
            .map { b -> runCatching { adapter.then(Tasks.forResult(b)) }.let { it.getOrNull() ?: it.exceptionOrNull()!!.message } }
        assertEquals(listOf("tok", "u", "INSTANCE_ID_RESET", "TOO_MANY", "SERVICE_NOT_AVAILABLE", "SERVICE_NOT_AVAILABLE"), answers)
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").any { it.msg == "Unexpected response: Bundle[{}]" && it.throwable != null })
        val io = IOException("net")
        // A failed Task's own exception is rethrown unchanged.
        assertEquals(io, runCatching { adapter.then(Tasks.forException(io)) }.exceptionOrNull())
    }
}
