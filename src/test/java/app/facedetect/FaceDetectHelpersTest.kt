/*
 * Tests small callback classes. ResultForwarder replies to a Flutter result in a way chosen by its
 * branch number. LambdaDispatcher's kind picks one of several unrelated one-argument jobs:
 * forwarding, corruption fallback, logging, completing or cancelling, lookups, describing, and
 * preference edits. TaskRunner builds name maps or notifies session listeners, and DeferredAction
 * runs a layout-timeout cleanup or a replay snapshot. RecordingResult keeps each reply as a list
 * that starts with "success" or "error", followed by its arguments.
 */
package app.facedetect

import com.example.chatbot.RecordingResult
import android.app.Activity
import android.os.Looper
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.ads.EventBridge
import app.ads.NativeAdLayoutListener
import app.ads.NativeAdPlatformView
import com.posthog.android.replay.PostHogReplayIntegration
import app.reporting.EventProcessor
import app.serialization.ClassDescriptor
import app.usage.UsageStore
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.firebase.sessions.SessionDataSerializer
import config.AnalyticsConfig
import d9.h_2
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CompletableFuture
import kotlin.reflect.KTypeProjection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FaceDetectHelpersTest {
    /**
     * single() makes the helper fail unless the branch sent exactly one reply.
     */
    private fun forward(branch: Int, value: Any?) = RecordingResult().also { ResultForwarder(it, branch).invoke(value) }.replies.single()

    @Test
    fun resultForwarderRepliesPerBranch() {
        // Branch 0 turns a successful list of FaceResult into a list of maps; index 1 is the
        // payload after the "success" tag.
        val crops = forward(0, Result.success(listOf(FaceResult(byteArrayOf(1, 2), 2, 1))))[1] as List<*>
        val crop = crops.single() as Map<*, *>
        assertEquals(listOf<Byte>(1, 2), (crop["faceImageData"] as ByteArray).toList())
        assertEquals(listOf(2, 1), listOf(crop["faceImageWidth"], crop["faceImageHeight"]))
        val failure = Result.failure<Boolean>(IllegalStateException())
        // A failure without a message falls back to a fixed text. The code is FACE_DETECTION_ERROR
        // and the details are null.
        assertEquals(listOf("error", "FACE_DETECTION_ERROR", "Unknown error during face detection", null), forward(0, failure))
        // Branch 1 passes the exception's own message through as the error message.
        assertEquals(listOf("error", "FACE_DETECTION_ERROR", "no", null), forward(1, Result.failure<Boolean>(Exception("no"))))
        // Branches 3 and 4 reply success with the value unchanged.
        assertEquals(listOf("success", mapOf("status" to 1)), forward(3, mapOf("status" to 1)))
        assertEquals(listOf("success", "shown"), forward(4, "shown"))
    }

    @Test
    fun lambdaDispatcherHandsOnToItsReceivers() {
        val result = RecordingResult()
        // Kind 0 hands the list to the forwarder's branch 1, which replies true for this one-face
        // list.
        LambdaDispatcher(ResultForwarder(result, 1), 0).invoke(listOf("face"))
        assertEquals(listOf("success", true), result.replies.single())
        // Kind 2 answers a CorruptionException with the serializer's default value.
        assertEquals("default", LambdaDispatcher(SessionDataSerializer("default"), 2).invoke(CorruptionException("bad")))
        val logged = mutableListOf<String>()
        // Kind 3 logs the exception's simple class name, not its message.
        LambdaDispatcher(EventProcessor(EventProcessor.Client { logged += it }), 3).invoke(IllegalStateException("x"))
        assertEquals(listOf("Error in beforeSend function: IllegalStateException"), logged)
        val future = CompletableFuture<Any?>()
        // Kind 7 completes the future exceptionally, and kind 8 cancels the token source exactly
        // once.
        LambdaDispatcher(future, 7).invoke(Exception("late"))
        assertTrue(future.isCompletedExceptionally)
        val source = CancellationTokenSource()
        LambdaDispatcher(source, 8).invoke(Exception())
        assertEquals(1, source.cancelCount)
    }

    @Test
    fun lambdaDispatcherLooksUpAndDescribes() {
        val child = ClassDescriptor("kotlin.Int")
        // Kind 1 describes the property at the given index as "name: type". Index 1 gives "age:
        // kotlin.Int".
        assertEquals("age: kotlin.Int", LambdaDispatcher(ClassDescriptor("User", arrayOf("name", "age"), listOf(child, child)), 1).invoke(1))
        assertEquals(true, LambdaDispatcher(listOf("a", "b"), 4).invoke("b"))
        // Kind 9 matches map keys without regard to case and returns the key as it is stored.
        assertEquals("Content-Type", LambdaDispatcher(mapOf("Content-Type" to 1), 9).invoke("content-type"))
        // Kind 6 renders a star projection as "*".
        assertEquals("*", LambdaDispatcher(null, 6).invoke(KTypeProjection.STAR))
    }

    @Test
    fun usageEditKeepsOnlyTodaysSets() {
        val store = UsageStore()
        val today = store.dateKey(System.currentTimeMillis())
        val prefs = MutablePreferences()
        prefs[Preferences.Key<Set<String>>("a")] = setOf("2000-01-01", today)
        prefs[Preferences.Key<Set<String>>("b")] = setOf("2000-01-01")
        prefs[Preferences.Key<String>("name")] = "kept"
        // Kind 5 keeps only today's entries in each string set and drops a set that ends up empty.
        // Other values are left alone, and the count key is set. Here "a" keeps today, "b" is
        // removed, "name" stays and the count becomes 1.
        LambdaDispatcher(store, 5).invoke(prefs)
        val expected = mapOf(Preferences.Key<Any>("a") to setOf(today), Preferences.Key<Any>("name") to "kept", UsageStore.countKey to 1L)
        assertEquals(expected, prefs.asMap())
        prefs[Preferences.Key<Set<String>>("a")] = setOf("2000-01-01")
        // When no set holds today any more, "a" is removed and the count key disappears as well,
        // leaving only "name".
        LambdaDispatcher(store, 5).invoke(prefs)
        assertEquals(mapOf(Preferences.Key<Any>("name") to "kept"), prefs.asMap())
    }

    @Test
    fun taskRunnerMapsSuggestedNamesAndRejectsRepeats() {
        val names = listOf(listOf<Annotation>(Ca.e_2("x")), listOf<Annotation>(Ca.e_2("y", "z")))
        // Each property's suggested names map to its index, so "x" maps to 0 and "y" and "z" both
        // map to 1.
        assertEquals(mapOf("x" to 0, "y" to 1, "z" to 1), TaskRunner(1, za.d_2("Point", null, listOf("a", "b"), names), Ca.b_2()).invoke())
        val repeated = za.d_2("Point", null, listOf("a", "b"), listOf(names[0], names[0]))
        val error = runCatching { TaskRunner(1, repeated, Ca.b_2()).invoke() }.exceptionOrNull()
        assertTrue(error is Da.i_2)
        // When a name is suggested twice, the error names the later property, the earlier one and
        // the class.
        assertEquals("The suggested name 'x' for property b is already one of the names for property a in Point", error!!.message)
    }

    @Test
    fun taskRunnerLogsAFailingSessionListener() {
        val config = e9.d_2()
        val logged = mutableListOf<String>()
        config.A = app.analytics.AnalyticsLogger { logged += it }
        val session = h_2()
        var changed = 0
        session.E = h_2.SessionIdListener { changed++ }
        TaskRunner(2, session, config).invoke()
        session.E = h_2.SessionIdListener { throw IllegalStateException("gone") }
        // A listener that throws is caught. Its exception is logged in the shown format, and the
        // run continues, so the earlier listener counted only once.
        TaskRunner(2, session, config).invoke()
        assertEquals(1, changed)
        assertEquals(listOf("onSessionIdChanged listener failed: java.lang.IllegalStateException: gone."), logged)
    }

    @Test
    fun adLayoutTimeoutDropsThePendingListenerAndLogs() {
        val context = RuntimeEnvironment.getApplication()
        val adView = NativeAdPlatformView(context, null)
        val mediaView = MediaView(context)
        adView.layoutListener = NativeAdLayoutListener(adView, mediaView, false, 1f, NativeAd(), null, "uuid-1")
        val channel = MethodChannel(BinaryMessenger(), "ads")
        EventBridge.listener = channel
        // Routing logs through EventBridge turns the warning into an onAdEvent call on the
        // channel. The field is reset afterwards so it does not leak into other tests.
        N_2.a = EventBridge
        DeferredAction(adView, mediaView, "uuid-1", 1).invoke()
        // The second run finds no pending listener, so the cleanup and its log happen only once.
        DeferredAction(adView, mediaView, "uuid-1", 1).invoke()
        N_2.a = null
        shadowOf(Looper.getMainLooper()).idle()
        val message = "OnGlobalLayoutListener timeout, forcing cleanup for uuid-1"
        assertNull(adView.layoutListener)
        assertEquals(listOf(message), ShadowLog.getLogsForTag("CachedNativeAdView").map { it.msg })
        val event = mapOf("type" to "log", "level" to "W", "tag" to "CachedNativeAdView", "message" to message)
        assertEquals(listOf(listOf("onAdEvent", event)), channel.invoked.map { it.toList() })
    }

    @Test
    fun throttledReplayRunSubmitsOneSnapshot() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        val settings = PostHogReplayIntegration(AnalyticsConfig()).apply { isActive = true }
        val before = PostHogReplayIntegration.snapshots.size
        DeferredAction(settings, window.decorView, window, 2).invoke()
        settings.config.D = "brimelio-flutter"
        DeferredAction(settings, window.decorView, window, 2).invoke()
        // Blocks until an empty task on the replay executor finishes, so snapshot work queued
        // before it has run.
        settings.replayExecutor.value.submit {}.get()
        // Only the snapshots added during this test are compared. Both runs together yield exactly
        // one, carrying the settings, the decor view and the window.
        assertEquals(listOf(listOf(settings, window.decorView, window)), PostHogReplayIntegration.snapshots.drop(before).map { it.toList() })
    }
}
