/*
 * A single adapter object that implements many callback interfaces. Each method casts delegate to
 * the type it needs and forwards the work there, and methods shared by several uses branch on kind
 * to pick that type. It connects Flutter message channels to Firebase multi-factor sign-in and to
 * the in-app purchase callback API, completes task listeners, runs Sentry scope callbacks and runs
 * transactional maintenance on the transport event store. The only state is the two constructor
 * values, so each instance needs a delegate whose type matches the branch its called method takes;
 * a mismatch throws ClassCastException.
 */
package app.bridge

import io.flutter.plugins.firebase.auth.FlutterFirebaseMultiFactor
import analytics.AnalyticsPlugin
import io.flutter.plugin.common.BasicMessageChannel
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseApp
import authstate.ResolverContinuation
import authstate.ResolverState
import callbacks.CompletionCallback
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.E_2
import com.google.android.gms.internal.firebase_auth_api.J_2
import com.google.android.gms.internal.firebase_auth_api.j_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.T6_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.android.datatransport.runtime.TransportContext
import converters.MessageConverter
import credentials.AuthResultCallback
import credentials.FactorAssertion
import credentials.PhoneAssertion
import credentials.PhoneCredential
import credentials.TotpAssertion
import cursors.CursorHandler
import dispatch.TimedDispatcher
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.posthog.PostHogOnFeatureFlags
import hosts.DispatchHost
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.flutter.SentryFlutterReplayRecorder
import io.sentry.util.HintUtils
import io.sentry.util.TracingUtils
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.b
import messaging.IntentCompleter
import messaging.PendingResult
import metrics.DropReason
import metrics.MetricsSnapshot
import org.json.JSONObject
import bridge.DispatchRunnable
import purchasebridge.ProductType
import purchasebridge.PurchaseCallbackApi
import purchasebridge.ReplyHandler
import purchasebridge.ResultDispatcher
import purchasebridge.ResultWithList
import purchasebridge.ResultWithText
import purchasebridge.ResultWithToken
import purchasebridge.UserChoiceMessage
import purchasebridge.UserChoiceProduct
import purchases.ChoiceProduct
import purchases.PurchaseResult
import io.flutter.plugin.common.BasicMessageChannel.Reply
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import targets.TimedTarget
import app.tasks.StringFormatter
import uploads.ContextScheduler
import uploads.MetricsUploader
import v0.TimedAction
import v2.MessageBuilder
import v5.AppIconHelper
import app.analytics.ValueExtractor

/**
 * Shared callback object; [kind] selects which of the implemented behaviours runs.
 */
class CallbackAdapter(@JvmField val delegate: Any?, @JvmField val kind: Int) : MessageHandler,
    OnCompleteListener<Any?>, ScopeCallback, HintUtils.SentryHintFallback, Scope.IWithPropagationContext,
    SynchronizationGuard.CriticalSection<Any?>, PostHogOnFeatureFlags, TimedAction, Continuation<Any?, Any?> {

    /**
     * This ignores kind and always treats delegate as an IScope, passing it together with the
     * propagation context to TracingUtils.b.
     */
    override fun accept(context: PropagationContext) {
        TracingUtils.b(delegate as IScope, context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(hint: Any?, clazz: Class<*>) {
        // Kind 7 expects an ILogger delegate and every other kind expects a
        // SentryNullableConsumer. Because the cast is unchecked, a wrong element type only fails
        // later, inside the consumer.
        when (kind) {
            7 -> {
                HintUtils.a(delegate as ILogger, hint, clazz)
            }
            else -> {
                HintUtils.b(delegate as HintUtils.SentryNullableConsumer<Any?>, hint, clazz)
            }
        }
    }

    override fun perform(time: Long, target: TimedTarget) {
        // The delegate must be a DispatchHost whatever kind is, because its dispatch context is
        // passed along with the timestamp and target.
        TimedDispatcher.dispatch(time, target, (delegate as DispatchHost).dispatchContext)
    }

    override fun loaded() {
        val plugin = delegate as AnalyticsPlugin
        Log.i("BrimeLioFlutter", "Android onFeatureFlags triggered. Notifying Dart.")
        val arguments = emptyMap<String, Any?>()
        // Flutter channel calls are made on the main thread. A caller already on the main looper
        // invokes the channel directly and returns, while any other thread posts a
        // DispatchRunnable to the main looper with the same empty arguments.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            plugin.channel.invokeMethod("onFeatureFlagsCallback", arguments, null)
            return
        }
        Handler(Looper.getMainLooper()).post(DispatchRunnable(24, plugin, arguments))
    }

    /**
     * Resolves a multi-factor sign-in for Dart. The message is a list of resolver id, optional
     * phone credential and optional assertion id. Both the early error path and the task outcome
     * reply through the same ReplyAdapter.
     */
    override fun onMessage(message: Any?, reply: Reply) {
        val wrapped = ArrayList<Any?>()
        val arguments = message as ArrayList<*>
        val resolverId = arguments[0] as String?
        val phoneCredential = arguments[1] as PhoneCredentialMessage?
        val assertionId = arguments[2] as String?
        val replyAdapter = ReplyAdapter(wrapped, reply, 29)
        // An unknown or null resolver id sends an error reply built from the exception and stops
        // before any auth call is made.
        val resolver = FlutterFirebaseMultiFactor.resolvers[resolverId] as ResolverState?
        if (resolver == null) {
            replyAdapter.reply(T6_2.c(Exception("Resolver not found")))
            return
        }
        // A phone credential in the message takes priority and becomes a fresh PhoneAssertion. The
        // stored assertion is looked up by id only when there is no credential, and an unknown id
        // yields null.
        val assertion: FactorAssertion? = if (phoneCredential != null) {
            val credential = PhoneCredential.create(phoneCredential.verificationId, phoneCredential.verificationCode)
            PhoneAssertion(credential)
        } else {
            FlutterFirebaseMultiFactor.assertions[assertionId] as FactorAssertion?
        }
        val instance = FirebaseAuth.getInstance(FirebaseApp.getInstance(resolver.appName))
        val session = resolver.session
        val user = resolver.user
        val app = instance.a
        val apiClient = instance.e
        // A null assertion or session throws here before any request is built. The exception
        // escapes the message handler instead of going back as an error reply.
        Preconditions.checkNotNull(assertion)
        Preconditions.checkNotNull(session)
        val task: Task<Any?>
        // Both branches build the request the same way, with two differences. The phone branch
        // calls J_2.a() first, and it passes null as the third argument where the TOTP branch
        // passes instance.k.
        if (assertion is PhoneAssertion) {
            val sessionToken = session.token
            // A null or empty session token throws at this check, so no request is submitted.
            Preconditions.checkNotEmpty(sessionToken)
            val callback = AuthResultCallback(instance)
            J_2.a()
            val request: E_2 = j_2(assertion, sessionToken, null)
            request.b(app)
            request.e = callback
            // The user is attached only when the resolver holds one; otherwise request.d is left
            // as it is.
            if (user != null) {
                request.d = user
            }
            task = apiClient.submit(request)
        } else {
            // Any assertion that is neither phone nor TOTP is rejected here with an exception
            // thrown from the handler.
            if (assertion !is TotpAssertion) {
                throw IllegalArgumentException("multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.")
            }
            val sessionToken = session.token
            Preconditions.checkNotEmpty(sessionToken)
            val tenantId = instance.k
            val callback = AuthResultCallback(instance)
            val request: E_2 = j_2(assertion, sessionToken, tenantId)
            request.b(app)
            request.e = callback
            if (user != null) {
                request.d = user
            }
            task = apiClient.submit(request)
        }
        // The auth task is chained through a ResolverContinuation holding the resolver before its
        // completion reaches the reply adapter. Dart is therefore answered only after that
        // continuation's task finishes.
        task.continueWithTask(ResolverContinuation(resolver, 2))
            .addOnCompleteListener(com.facebook.login.e_2(replyAdapter, 24))
    }

    fun onBillingResult(result: PurchaseResult) {
        val callback = delegate as CompletionCallback
        // The purchase result is converted to its message form and handed to the completion
        // callback by ResultDispatcher.
        ResultDispatcher.deliver(MessageConverter.fromResult(result), callback)
    }

    fun onTokenResult(result: PurchaseResult) {
        val callback = delegate as CompletionCallback
        // The token slot is filled with an empty string rather than read from the result.
        ResultDispatcher.deliver(ResultWithToken(MessageConverter.fromResult(result), ""), callback)
    }

    /**
     * Kinds 11 to 13 each open their own transaction. It is marked successful only after every
     * statement has run, so a throw ends it without commit and the database keeps its prior state.
     */
    override fun execute(): Any? {
        return when (kind) {
            11 -> {
                val store = delegate as SQLiteEventStore
                val sequence = MetricsSnapshot.sequence
                val builder = MessageBuilder()
                builder.header = null
                builder.entries = ArrayList<Any?>()
                builder.footer = null
                builder.namespace = ""
                // CursorHandler fills sourceCounts and builder while it walks the drop rows, and
                // its result becomes the returned snapshot.
                val sourceCounts = HashMap<Any?, Any?>()
                val db = store.database()
                db.beginTransaction()
                try {
                    // withCursor hands the raw query's cursor to the handler. The transaction is
                    // marked successful only once the handler has returned.
                    val metrics = SQLiteEventStore.withCursor(
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), CursorHandler(store, sourceCounts, builder, 15)
                    ) as MetricsSnapshot
                    db.setTransactionSuccessful()
                    metrics
                } finally {
                    db.endTransaction()
                }
            }
            12 -> {
                val store = delegate as SQLiteEventStore
                // Events older than the configured clean-up age are expired. For example, with now
                // at 1,000,000 ms and cleanUpAgeMs at 600,000, every event stamped before 400,000
                // is counted and then deleted.
                val expireInLastMs: Long = store.wallClock.now() - store.config.cleanUpAgeMs
                val db = store.database()
                db.beginTransaction()
                try {
                    val args: Array<String> = arrayOf(expireInLastMs.toString())
                    val cursor: Cursor = db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // Per-transport counts are recorded as MESSAGE_TOO_OLD drops before the delete
                    // runs, because the delete would leave no rows to count.
                    try {
                        while (cursor.moveToNext()) {
                            store.recordDropped(
                                cursor.getInt(0),
                                DropReason.MESSAGE_TOO_OLD,
                                cursor.getString(1)
                            )
                        }
                    } finally {
                        // The cursor is closed even if recording a drop throws, and always before
                        // the delete runs.
                        cursor.close()
                    }
                    // The same cutoff argument is reused, so the delete removes the rows counted
                    // above within this same transaction. The number of deleted rows is the
                    // returned value.
                    val deletedEvents: Int = db.delete("events", "timestamp_ms < ?", args)
                    db.setTransactionSuccessful()
                    deletedEvents
                } finally {
                    db.endTransaction()
                }
            }
            13 -> {
                // Clearing the drop table and stamping the upload time share one transaction, so
                // if either fails, both stay unchanged.
                val store = (delegate as MetricsUploader).store as SQLiteEventStore
                val db = store.database()
                db.beginTransaction()
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.now()
                    ).execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                null
            }
            else -> {
                // Each transport context produced by the store's transaction is passed to the
                // scheduler with the arguments 1 and false.
                val initializer = delegate as ContextScheduler
                @Suppress("UNCHECKED_CAST")
                for (context in (initializer.store as SQLiteEventStore)
                    .inTransaction(com.facebook.appevents.internal.b_2(11)) as Iterable<TransportContext>) {
                    initializer.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

    fun onTextResult(result: PurchaseResult) {
        val callback = delegate as CompletionCallback
        // As in the token case, the text slot is an empty string instead of a value from the
        // result.
        ResultDispatcher.deliver(ResultWithText(MessageConverter.fromResult(result), ""), callback)
    }

    fun onListResult(result: PurchaseResult, items: List<*>) {
        val callback = delegate as CompletionCallback
        // The result and the item list are both converted to message form before a single delivery
        // to the callback.
        ResultDispatcher.deliver(ResultWithList(MessageConverter.fromResult(result), MessageConverter.fromList(items)), callback)
    }

    /**
     * Builds a user-choice billing message from the item's JSON details and product list and sends
     * it to Dart on the pigeon channel. The reply is handled by a ReplyHandler holding a callback
     * built around ValueExtractor.
     */
    fun invoke(item: AppIconHelper) {
        val api = delegate as PurchaseCallbackApi
        val details: JSONObject = item.details as JSONObject
        // optString returns an empty string for a missing key, and here that becomes null. The
        // transaction token on the next line keeps the empty string instead.
        val originalTransactionId = details.optString("originalExternalTransactionId").ifEmpty { null }
        val externalTransactionToken = details.optString("externalTransactionToken")
        val products = item.products as ArrayList<*>
        val productDetails = ArrayList<UserChoiceProduct>(products.size)
        for (entry in products) {
            val product = entry as ChoiceProduct
            val productId: String = product.id
            val offerToken: String? = product.offerToken
            val productType: String = product.type
            // Only "subs" maps to SUBS. "inapp" and any unrecognised type string both fall back to
            // INAPP.
            val type: ProductType = when (productType) {
                "inapp" -> ProductType.INAPP
                "subs" -> ProductType.SUBS
                else -> ProductType.INAPP
            }
            productDetails.add(UserChoiceProduct(productId, offerToken, type))
        }
        val message = UserChoiceMessage(originalTransactionId, externalTransactionToken, productDetails)
        val block = ValueExtractor(9)
        val callback = kotlinx.coroutines.internal.a_2(1, block)
        val channelName = StringFormatter.concat(
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling",
            ""
        )
        val messenger = api.messenger
        val codec = PurchaseCallbackApi.codec.value as MessageCodec<Any?>
        // The message is sent as a single-element list, encoded with the shared codec taken from
        // PurchaseCallbackApi.
        BasicMessageChannel(messenger, channelName, codec, null).send(listOf(message), ReplyHandler(callback, channelName, 2))
    }

    override fun onComplete(task: Task<Any?>) {
        // Kinds 1 and 2 report failure the same way, through onError with the task's exception;
        // they differ only in that kind 2 passes the task result to onSuccess. Kind 16 hands the
        // deferred and the task to b. Kind 28 completes the intent without inspecting the task.
        // Every other kind sets the pending completion to null whatever the task's outcome.
        when (kind) {
            1 -> {
                val callback = delegate as TaskResultCallback
                if (task.isSuccessful) {
                    callback.onSuccess()
                } else {
                    callback.onError(task.exception)
                }
            }
            2 -> {
                val callback = delegate as TaskResultCallback
                if (task.isSuccessful) {
                    callback.onSuccess(task.result)
                } else {
                    callback.onError(task.exception)
                }
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                b(delegate as CompletableDeferred<Any?>, task)
            }
            28 -> {
                IntentCompleter.complete(delegate as Intent)
            }
            else -> {
                (delegate as PendingResult).completion.trySetResult(null)
            }
        }
    }

    override fun run(scope: IScope) {
        // Kinds 3 to 6 each pass the scope, with a delegate of the matching type, to a different
        // static helper. Every other kind treats the delegate as a PropagationContext.
        when (kind) {
            3 -> SentryGestureListener.c(delegate as SentryGestureListener, scope)
            4 -> BufferCaptureStrategy.c(delegate as BufferCaptureStrategy, scope)
            5 -> SessionCaptureStrategy.d(delegate as SessionCaptureStrategy, scope)
            6 -> SentryFlutterReplayRecorder.a(delegate as Ref.BooleanRef, scope)
            else -> TracingUtils.c(scope, delegate as PropagationContext)
        }
    }

    /** Extracts the registration token from the messaging response bundle. */
    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException failure as it is. A null bundle is reported as
        // SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are checked in a fixed order: registration_id wins, then unregistered, then error.
        // For example, error "RST" becomes INSTANCE_ID_RESET, while any other error string becomes
        // the exception message itself.
        val registrationId: String? = bundle.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered: String? = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error: String? = bundle.getString("error")
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // A bundle with none of the expected keys is logged with a stack trace and then reported
        // as SERVICE_NOT_AVAILABLE.
        Log.w(
            "FirebaseMessaging",
            "Unexpected response: $bundle",
            Throwable()
        )
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
}
