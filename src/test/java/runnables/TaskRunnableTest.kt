/*
 * Runs TaskRunnable, whose trailing integer picks what run() does, against many kinds of owner
 * objects, one synchronous run() per case. Each case checks the effect through fields that record
 * calls. All cases share one test method, so state set earlier stays in force for later cases,
 * such as the FirebaseApp initializations.
 */
package runnables

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.firebase.FirebaseApp
import com.posthog.android.replay.PostHogReplayIntegration
import authplugin.AuthCallback
import authplugin.AuthRequest
import com.google.firebase.auth.FirebaseUser
import com.google.common.collect.ImmutableList
import com.posthog.internal.replay.RRPluginEvent
import com.google.android.gms.internal.mlkit_vision_face_bundled.u6_2
import com.google.android.gms.tasks.TaskCompletionSource
import config.AnalyticsConfig
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import emoji.EmojiFontConfig
import flags.FeatureFlagState
import integrations.PostHogClient
import intents.IntentHandler
import io.flutter.plugin.common.BinaryMessenger
import io.sentry.SentryOptions
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import media.PeriodKey
import io.flutter.plugin.common.MessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pigeon.ApiRegistrar
import playback.PlayerEngine
import playback.PlayerListener
import replay.LogcatCapture
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import webview.WebViewClientApi
import webview.flutter.pigeon.PigeonException
import webview.flutter.pigeon.PigeonWebViewClient

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @Test
    fun sdkKindsRunThroughTheirStandIns() {
        val noFont = u6_2()
        val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        // Kind 0 with a config holding null records exactly one failure and shuts the executor
        // down, which leaves the executor unusable afterwards.
        TaskRunnable(EmojiFontConfig(null), noFont, executor, 0).run()
        assertEquals(1, noFont.failures.size)
        assertTrue(executor.isShutdown)

        val analytics = FlutterFirebaseAnalyticsPlugin()
        val userIdSet = TaskCompletionSource<Void?>()
        // Kind 1 passes the id through to the analytics object and completes the task source
        // successfully.
        TaskRunnable(analytics, "u1", userIdSet, 1).run()
        assertEquals("u1", analytics.analytics.a.userId)
        assertTrue(userIdSet.task.isSuccessful)

        // Replay keeps an active session for an enabled flag, stops for a disabled one and starts again.
        val settings = PostHogReplayIntegration(AnalyticsConfig().apply { sessionReplay = true }).apply { isActive = true }
        // Kind 2 checks the named flag against the set; with "replay" present and the integration
        // already active, nothing starts or stops.
        TaskRunnable(settings, FeatureFlagState(true, setOf("replay")), "replay", 2).run()
        assertEquals(listOf(0, 0), listOf(settings.starts.size, settings.stops))
        // Once the flag is missing from the set, one stop is counted and isActive is cleared.
        TaskRunnable(settings, FeatureFlagState(true, emptySet()), "replay", 2).run()
        assertEquals(1, settings.stops)
        assertFalse(settings.isActive)
        // When the flag returns, exactly one start is recorded, carrying false.
        TaskRunnable(settings, FeatureFlagState(true, setOf("replay")), "replay", 2).run()
        assertEquals(listOf(false), settings.starts)

        val auth = AuthCallback()
        // The request with no user yields a PigeonException coded no-current-user. The later
        // request, made after the app exists, yields a map holding the user's uid.
        TaskRunnable(AuthRequest("a1", null), auth, true, 5).run()
        FirebaseApp.initialize("a1")
        TaskRunnable(AuthRequest("a1", FirebaseUser("a1", "uid1")), auth, false, 5).run()
        assertEquals("no-current-user", (auth.errors.single() as PigeonException).code)
        assertEquals("uid1", (auth.successes.single() as Map<*, *>)["uid"])

        // A logcat line of an active replay becomes a console event.
        val client = PostHogClient(true)
        val logcat = LogcatCapture(AnalyticsConfig()).apply { this.client = client }
        // Kind 6 reads the line printed by echo. The client records one event whose payload keeps
        // the level letter E and the text from the tag onwards.
        TaskRunnable(listOf("echo", "11-14 22:13:20.123  1  2 E MyTag: boom"), logcat, client, 6).run()
        val event: RRPluginEvent = client.captured.single()
        assertEquals(mapOf("level" to "E", "payload" to listOf("MyTag: boom")), (event.data as Map<*, *>)["payload"])

        // The crashlytics kind runs after the default app is initialized. Its result map echoes
        // the enabled flag under isCrashlyticsCollectionEnabled.
        FirebaseApp.initialize("[DEFAULT]")
        val crash = TaskCompletionSource<Any?>()
        TaskRunnable(FlutterFirebaseCrashlyticsPlugin(), mapOf("enabled" to false), crash, 8).run()
        assertEquals(mapOf("isCrashlyticsCollectionEnabled" to false), crash.task.result)

        val handled = TaskCompletionSource<Void?>()
        // Only completion is checked here, not the value the source completes with.
        TaskRunnable(IntentHandler(), Intent("x"), handled, 17).run()
        assertTrue(handled.task.isComplete)

        val messenger = BinaryMessenger()
        val proxy = PigeonWebViewClient(WebViewClientApi(ApiRegistrar(messenger, object : MessageCodec<Any?> {})))
        val view = WebView(RuntimeEnvironment.getApplication())
        // The dynamic proxy answers equals by identity and null for everything else, which is
        // enough for the request to compare equal inside the sent message.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { p, m, a -> if (m.name == "equals") p === a[0] else null }
        // Kind 19 sends one message on the requestLoading channel, with the client, the view and
        // the request as arguments in that order.
        TaskRunnable(proxy, view, request, 19).run()
        assertEquals(listOf("dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", listOf(proxy, view, request)),
            messenger.sent.single().toList())

        var ran = false
        // Kind 11 runs the wrapped Runnable on the calling thread, so ran is already true when
        // run() returns.
        TaskRunnable(Runnable { ran = true }, SentryOptions(), "task", 11).run()
        assertTrue(ran)

        val tracker = DefaultAnalyticsCollector(PlayerEngine("timeline"))
        val first = PeriodKey("p1", 1)
        val last = PeriodKey("p2", 2)
        // Kind 20 receives a builder holding two keys plus the last key. Afterwards the queue
        // holds both periods in order, first and last keys are set, the current key is the first
        // one, and one refresh carries the engine's timeline.
        TaskRunnable(PlayerListener(tracker), ImmutableList.builderWithExpectedSize<Any>(2).add(first).add(last), last, 20).run()
        with(tracker.periodQueue) {
            assertEquals(listOf(first, last), periods)
            assertEquals(listOf(first, last, first), listOf(firstKey, lastKey, currentKey))
            assertEquals(listOf("timeline"), refreshes)
        }
    }
}
