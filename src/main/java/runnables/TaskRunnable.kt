/*
 * Runs one of twenty-one unrelated jobs, chosen by kind, on whichever thread executes the
 * runnable; first, second and third carry that job's inputs as untyped values. Each branch casts
 * the three slots to the types it expects, so whoever builds a TaskRunnable must fill them in that
 * branch's order, or run throws ClassCastException. The jobs include loading an emoji font, calls
 * to Firebase Analytics, Crashlytics and Auth, starting and stopping session replay, and answering
 * Flutter method channels. Others pin and refresh home-screen widgets, forward WebView callbacks
 * over pigeon message channels, and rebuild a media period queue. Several branches report failures
 * through a TaskCompletionSource or callback instead of throwing them out of run.
 */
package runnables

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.recyclerview.widget.y_2

import com.example.chatbot.MainActivity
import com.example.chatbot.widget.ChatWidgetPinnedReceiver
import com.example.chatbot.widget.ChatWidgetProvider
import com.facebook.login.f_2
import com.google.android.gms.internal.firebase_auth_api.P0_2
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.T6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.V6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.Z6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u6_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.posthog.internal.replay.RRPluginEvent
import com.posthog.internal.replay.capture

import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SentryOptions
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.screenshot.PixelCopyStrategy
import io.sentry.android.replay.util.ExecutorsKt
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.cache.PersistingScopeObserver

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.ThreadPoolExecutor

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import authlookup.UserResolver
import authplugin.AuthCallback
import authplugin.AuthRequest
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.FirebaseUser
import chat.widget.Card
import io.flutter.plugin.common.MethodChannel
import app.chat.ProcessTextQuery
import integrations.PostHogClient
import com.google.common.collect.ImmutableList
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.FirebaseApp
import emoji.EmojiFontConfig
import com.posthog.android.replay.PostHogReplayIntegration
import app.facedetect.IconErrorCallback
import flags.FeatureFlagState
import intents.IntentHandler
import media.PeriodKey
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.BinaryMessenger
import app.phonenumber.PhoneParseResult
import app.phonenumber.RegionsTask
import pigeon.ApiRegistrar
import playback.PlayerEngine
import playback.PlayerListener
import player.PlayerHandle
import records.QuadRecord
import replay.DrawState
import replay.LogcatCapture
import replay.LogcatLineParser
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import app.ads2.PeriodQueue
import webview.flutter.pigeon.ResultCallback
import webview.WebViewClientApi
import webview.flutter.pigeon.PigeonWebViewClient
import app.widget.ChatWidgetViews
import io.flutter.plugin.common.BasicMessageChannel

import kotlin.text.Charsets

class TaskRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // i is used only as the widget index in kind 16.
        var i = 0
        when (this.kind) {
            0 -> {
                val fontConfig: EmojiFontConfig = this.first as EmojiFontConfig
                val loadCallback: u6_2 = this.second as u6_2
                val executor: ThreadPoolExecutor = this.third as ThreadPoolExecutor
                try {
                    // A null provider throws here, so it takes the same catch path as any other
                    // failure.
                    val provider: y_2 = t6_2.a(fontConfig.source)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = provider.b as FontMetadataLoader
                    // The executor is assigned while holding loader.lock and before load is
                    // called, so it is already set when loading begins.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    loader.load(LoadCallback(loadCallback, executor))
                    return
                } catch (e: Throwable) {
                    // On any throw the error goes to the callback and the executor is shut down;
                    // on success the executor is left running for the loader.
                    loadCallback.a(e)
                    executor.shutdown()
                    return
                }
            }
            1 -> {
                val plugin: FlutterFirebaseAnalyticsPlugin = this.first as FlutterFirebaseAnalyticsPlugin
                val userId = this.second as String?
                val completion: TaskCompletionSource<Void?> = this.third as TaskCompletionSource<Void?>
                try {
                    // userId may be null and is passed on as it is.
                    val analytics: FirebaseAnalytics = plugin.analytics
                    val measurement: B3_2 = analytics.a
                    measurement.a(n3_2(measurement, userId, 0))
                    // The task completes with null on success or carries the exception, so
                    // exceptions never escape run in this branch.
                    completion.setResult(null)
                    return
                } catch (e: Exception) {
                    completion.setException(e)
                    return
                }
            }
            2 -> {
                val settings: PostHogReplayIntegration = this.first as PostHogReplayIntegration
                val flagState = this.second as FeatureFlagState?
                val flagKey: String = this.third as String
                // Replay should run only when config.sessionReplay is on, the flag state is loaded
                // and flagKey is enabled; in every other case an active replay is stopped. For
                // example, with the config on but flags not yet loaded, an active replay is
                // stopped.
                if (!settings.config.sessionReplay) {
                    if (settings.isActive) {
                        settings.stop()
                    }
                } else if (flagState != null && flagState.isLoaded) {
                    if (!flagState.isFlagEnabled(flagKey)) {
                        if (settings.isActive) {
                            settings.stop()
                        }
                    } else {
                        // An active session keeps running; replay starts with start(false) only
                        // when none is active.
                        if (!settings.isActive) {
                            settings.start(false)
                        }
                    }
                } else if (settings.isActive) {
                    settings.stop()
                }
                return
            }
            3 -> {
                val settings: PostHogReplayIntegration = this.first as PostHogReplayIntegration
                val view: View = this.second as View
                val window: Window = this.third as Window
                try {
                    // The view and window are passed as weak references, so the snapshot does not
                    // hold them alive; any failure is only logged through the config logger.
                    PostHogReplayIntegration.generateSnapshot(settings, WeakReference(view), WeakReference(window))
                    return
                } catch (e: Throwable) {
                    P0_2.v("Session Replay generateSnapshot failed: ", e, '.', settings.config.logger)
                    return
                }
            }
            4 -> {
                val view: View = this.first as View
                val drawState: DrawState = this.second as DrawState
                val settings: PostHogReplayIntegration = this.third as PostHogReplayIntegration
                // The draw listener is removed only when Z6_2.a(view) is true and the view is
                // still attached; otherwise run returns without doing anything.
                if (Z6_2.a(view) && view.isAttachedToWindow()) {
                    try {
                        val viewTreeObserver: ViewTreeObserver? = view.getViewTreeObserver()
                        if (viewTreeObserver != null) {
                            viewTreeObserver.removeOnDrawListener(drawState.listener)
                        }
                        return
                    } catch (e: Throwable) {
                        P0_2.v("Removing the viewTreeObserver failed: ", e, '.', settings.config.logger)
                        return
                    }
                }
                return
            }
            5 -> {
                val request = this.first as AuthRequest
                val callback = this.second as AuthCallback
                val forceRefresh = this.third as Boolean?
                val user: FirebaseUser? = UserResolver.resolve(request)
                // A null user is reported as an error without ever calling FirebaseAuth.
                if (user == null) {
                    callback.error(T6_2.b())
                } else {
                    try {
                        // A null forceRefresh makes !! throw inside the try, so it is reported
                        // through callback.error like any other failure.
                        val booleanValue: Boolean = forceRefresh!!
                        // Tasks.await blocks the current thread until the token task finishes and
                        // throws if called on the main thread; the task's result is cast to
                        // GetTokenResult before it reaches callback.success.
                        callback.success(V6_2.h(Tasks.await(
                                FirebaseAuth.getInstance(FirebaseApp.getInstance(user.appName)).k(user, booleanValue)
                            ) as GetTokenResult)
                        )
                    } catch (e: Exception) {
                        callback.error(T6_2.c(e))
                    }
                }
                return
            }
            6 -> {
                // Streams logcat lines into session replay console events.
                val command: List<String> = this.first as List<String>
                val logcat: LogcatCapture = this.second as LogcatCapture
                val client: PostHogClient = this.third as PostHogClient
                var process: Process? = null
                try {
                    // The command list runs as a child process, and its standard output is read as
                    // UTF-8 through an 8192-character buffer.
                    process = Runtime.getRuntime().exec(command.toTypedArray())
                    val inputStream: InputStream = process.getInputStream()
                    val charset: Charset = Charsets.UTF_8
                    BufferedReader(InputStreamReader(inputStream, charset), 8192).use { reader ->
                        logcat.active = true
                        var line: String? = null
                        // The loop stops at end of stream, when readLine returns null, or when
                        // logcat.active is false. active is checked only after readLine returns,
                        // so a blocked read delays the stop until the next line arrives.
                        while (true) {
                            try {
                                line = reader.readLine()
                                val postHog: PostHogClient? = logcat.client
                                // Lines are forwarded only while replay is active. Lines
                                // containing "BrimeLio" or "StrictMode" are dropped and never
                                // become console events.
                                if ((postHog?.isSessionReplayActive() ?: false) && !line.isNullOrEmpty() && !line.contains("BrimeLio") && !line.contains("StrictMode")) {
                                    // The parsed record holds the timestamp in first, the level in
                                    // second, the tag in third and the message in fourth. For
                                    // example, tag " Chat " and message "hi " become the payload
                                    // "Chat: hi", and a missing tag gives ": hi".
                                    val parsed: QuadRecord? = LogcatLineParser().parse(line)
                                    if (parsed != null) {
                                        val map: MutableMap<String, Any> = LinkedHashMap()
                                        map["level"] = parsed.second as String
                                        val tag = parsed.third as String?
                                        val tagText: String = tag?.trim() ?: ""
                                        val message = parsed.fourth as String?
                                        val messageText: String = message?.trim() ?: ""
                                        map["payload"] = listOf(tagText + ": " + messageText)
                                        // When the record has no calendar, the time falls back to
                                        // the current time from the config's dateProvider.
                                        val calendar: Calendar? = parsed.first as GregorianCalendar?
                                        val time: Long = calendar?.time?.time ?: logcat.config.dateProvider.currentTimeMillis()
                                        // Each line is captured as its own one-event list and sent
                                        // to client, while the activity check above uses
                                        // logcat.client.
                                        listOf(RRPluginEvent("rrweb/console@1", map, time)).capture(client)
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                            if (line == null || !logcat.active) {
                                break
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
                // The process is destroyed after the reader closes, whether the loop ended
                // normally or exec or reading threw; process is still null only when exec itself
                // failed.
                process?.destroy()
                return
            }
            7 -> {
                val holder: FlutterFirebaseCrashlyticsPlugin = this.first as FlutterFirebaseCrashlyticsPlugin
                val completion: TaskCompletionSource<Any?> = this.second as TaskCompletionSource<Any?>
                val app: FirebaseApp = this.third as FirebaseApp
                try {
                    // A PhoneParseResult serves as the mutable reply map.
                    val map: MutableMap<String, Any?> = PhoneParseResult(4)
                    app.ensureActive()
                    // The enabled flag is added only for the app named "[DEFAULT]"; for any other
                    // app the map is returned without that key. An exception from ensureActive
                    // completes the task with that exception.
                    if (app.name == "[DEFAULT]") {
                        map.put("isCrashlyticsCollectionEnabled", FlutterFirebaseCrashlyticsPlugin.isCrashlyticsCollectionEnabled(holder, FirebaseApp.getInstance()))
                    }
                    completion.setResult(map)
                    return
                } catch (e: Exception) {
                    completion.setException(e)
                    return
                }
            }
            8 -> {
                val holder: FlutterFirebaseCrashlyticsPlugin = this.first as FlutterFirebaseCrashlyticsPlugin
                val arguments = this.second as Map<*, *>?
                val completion: TaskCompletionSource<Any?> = this.third as TaskCompletionSource<Any?>
                try {
                    // A missing arguments map, a missing "enabled" entry or a non-Boolean value
                    // throws before collection is changed and completes the task with that
                    // exception.
                    val enabledValue = arguments!!.get("enabled")!!
                    val enabled: Boolean = enabledValue as Boolean
                    FirebaseCrashlytics.getInstance().setCollectionEnabled(enabled)
                    val map: MutableMap<String, Any?> = PhoneParseResult(3)
                    // The reply reads the collection state back after setting it, instead of
                    // echoing the enabled value it was given.
                    map.put("isCrashlyticsCollectionEnabled", FlutterFirebaseCrashlyticsPlugin.isCrashlyticsCollectionEnabled(holder, FirebaseApp.getInstance()))
                    completion.setResult(map)
                    return
                } catch (e: Exception) {
                    completion.setException(e)
                    return
                }
            }
            9 -> {
                // Kinds 9 to 13 only unpack the three slots into one static call on the named
                // class.
                PixelCopyStrategy.a(this.first as PixelCopyStrategy, this.second as ViewHierarchyNode, this.third as View)
                return
            }
            10 -> {
                PixelCopyStrategy.c(this.first as PixelCopyStrategy, this.second as View, this.third as List<Nothing>)
                return
            }
            11 -> {
                ExecutorsKt.a(this.first as Runnable, this.second as SentryOptions, this.third as String)
                return
            }
            12 -> {
                PersistableLinkedList.a(this.first as PersistableLinkedList<*>, this.second as ReplayRecording, this.third as ReplayCache)
                return
            }
            13 -> {
                PersistingScopeObserver.b(this.first as PersistingScopeObserver, this.second as SpanContext, this.third as IScope)
                return
            }
            14 -> {
                val activity = this.first as MainActivity
                val query = this.second as ProcessTextQuery
                val result = this.third as MethodChannel.Result
                // If the activity is already destroyed, the result is never answered and
                // resolveInfoByName is left as it was.
                if (!activity.isDestroyed()) {
                    activity.resolveInfoByName = query.resolveInfosById
                    result.success(query.actions)
                }
                return
            }
            15 -> {
                val card = this.first as Card?
                val result = this.second as MethodChannel.Result
                val activity = this.third as MainActivity
                // The possible replies are "failed" for a null card and "requested" only when
                // requestPinAppWidget returns true. Every other case answers "manual": pinning
                // unsupported, the request refused, or the request throwing.
                if (card == null) {
                    result.success("failed")
                } else {
                    val token: String = card.token
                    val widgetManager: AppWidgetManager = AppWidgetManager.getInstance(activity)
                    val name: ComponentName = ComponentName(activity, ChatWidgetProvider::class.java)
                    if (!widgetManager.isRequestPinAppWidgetSupported) {
                        result.success("manual")
                    } else {
                        val intent: Intent = Intent(activity, ChatWidgetPinnedReceiver::class.java)
                        // The token goes into the intent's data, and data takes part in intent
                        // equality, so each token gets its own pending broadcast.
                        intent.data = Uri.parse("flipped230326://widget/pin/" + token)
                        // The token's hash code is used as the request code, which keys the
                        // PendingIntent to that token.
                        val broadcast: PendingIntent? = PendingIntent.getBroadcast(activity, token.hashCode(), intent, 33554432 or 134217728)
                        try {
                            val bundle: Bundle = Bundle()
                            bundle.putString("requestToken", token)
                            bundle.putParcelable("appWidgetPreview", ChatWidgetViews.buildSizedRemoteViews(0, activity, card))
                            // The preview built from the card and the token are sent in the extras
                            // bundle of the pin request.
                            result.success(if (widgetManager.requestPinAppWidget(name, bundle, broadcast)) "requested" else "manual")
                        } catch (e: Throwable) {
                            result.success("manual")
                        }
                    }
                }
                return
            }
            16 -> {
                val context = this.first as Context
                val activity: Activity = this.second as MainActivity
                val result = this.third as MethodChannel.Result
                try {
                    val widgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                    val appWidgetIds: IntArray = widgetManager.getAppWidgetIds(ComponentName(context, ChatWidgetProvider::class.java))
                    val length: Int = appWidgetIds.size
                    // Every placed ChatWidgetProvider widget is redrawn in turn; if none are
                    // placed the loop is skipped and the success path still runs.
                    while (i < length) {
                        val widgetId: Int = appWidgetIds[i]
                        ChatWidgetViews.updateWidget(context, widgetManager, widgetId)
                        i++
                    }
                    // The result is answered on the UI thread: RegionsTask is posted when all
                    // updates finish, and IconErrorCallback is posted with the exception if one
                    // throws, which leaves the widgets already updated as they are.
                    activity.runOnUiThread(RegionsTask(result, 2))
                } catch (e: Exception) {
                    activity.runOnUiThread(IconErrorCallback(result, e, 1))
                }
                return
            }
            17 -> {
                val handler: IntentHandler = this.first as IntentHandler
                val intent = this.second as Intent?
                val completion: TaskCompletionSource<Void?> = this.third as TaskCompletionSource<Void?>
                try {
                    handler.handle(intent)
                } finally {
                    // The task is completed in finally, so anything waiting on it is released even
                    // when handle throws; that exception still propagates out of run.
                    completion.setResult(null)
                }
                return
            }
            18 -> {
                val clientProxy: PigeonWebViewClient = this.first as PigeonWebViewClient
                val view: WebView = this.second as WebView
                val request: ClientCertRequest = this.third as ClientCertRequest
                val api: WebViewClientApi = clientProxy.api
                val args: List<Any?> = listOf(clientProxy, view, request)
                val reply = ResultCallback(7)
                val registrar: ApiRegistrar = api.registrar
                val messenger: BinaryMessenger = registrar.messenger as BinaryMessenger
                val codec: MessageCodec<Any?> = registrar.codec()
                // The client proxy, view and request are sent as the argument list on this pigeon
                // channel. send is asynchronous, so run returns before Dart replies, and the reply
                // is handled by the wrapped ResultCallback.
                BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec, null).send(args, f_2(7, reply))
                return
            }
            19 -> {
                val clientProxy: PigeonWebViewClient = this.first as PigeonWebViewClient
                val view: WebView = this.second as WebView
                val request: WebResourceRequest = this.third as WebResourceRequest
                val api: WebViewClientApi = clientProxy.api
                val args: List<Any?> = listOf(clientProxy, view, request)
                val reply = ResultCallback(7)
                val registrar: ApiRegistrar = api.registrar
                val messenger: BinaryMessenger = registrar.messenger as BinaryMessenger
                val codec: MessageCodec<Any?> = registrar.codec()
                // This is the same forwarding as kind 18, on the requestLoading channel with a
                // different reply wrapper.
                BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec, null).send(args, f_2(8, reply))
                return
            }
            else -> {
                val listener: PlayerListener = this.first as PlayerListener
                val builder = this.second as ImmutableList.Builder<Any>
                val lastKey = this.third as PeriodKey?
                val tracker: DefaultAnalyticsCollector = listener.tracker
                // Any kind outside 0..19 arrives here. The built list replaces the queue's
                // periods.
                val periods: ImmutableList<Any> = builder.build()
                val queue: PeriodQueue = tracker.periodQueue
                val player: PlayerHandle = tracker.player
                queue.periods = ImmutableList.copyOf(periods)
                // For periods [A, B] and lastKey B, firstKey becomes A and lastKey becomes B; with
                // an empty list both keep their earlier values. A non-empty list with a null
                // lastKey throws at the !!.
                if (!periods.isEmpty()) {
                    queue.firstKey = periods[0] as PeriodKey
                    queue.lastKey = lastKey!!
                }
                // currentKey is computed only when it is still unset, from the player and the new
                // periods.
                if (queue.currentKey == null) {
                    queue.currentKey = PeriodQueue.findCurrent(player, queue.periods, queue.firstKey, queue.scratchInfo)
                }
                // The queue is refreshed from a snapshot of the player, which must be a
                // PlayerEngine or the cast throws.
                queue.refresh((player as PlayerEngine).snapshot())
                return
            }
        }
    }
}
