/*
 * Runs DispatchRunnable with a kind number and two arguments for a series of kinds, and checks the
 * effect of each kind. Kind 0 deletes a named FirebaseApp and settles a task, and kind 1 rethrows
 * a fragment violation. Kind 2 answers success, and kind 9 runs a runnable given with an executor.
 * Kind 22 releases a scope even when its runnable throws, and kinds 24 and 28 send channel
 * messages.
 */
package bridge

import analytics.AnalyticsPlugin
import com.google.firebase.FirebaseApp
import com.csdcorp.speech_to_text.SpeechToTextPlugin
import com.example.chatbot.RecordingResult
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.SettableFuture
import holders.ResultHolder
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.sentry.android.replay.util.ReplayExecutorService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.WorkRequestHolder
import scopes.RunnableScope
import androidx.fragment.app.strictmode.Violation

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    @Test
    fun sdkKindsRunThroughTheirStandIns() {
        FirebaseApp.initialize("old")
        val deleted = TaskCompletionSource<Void?>()
        // The first deletion completes the task successfully; the second finds no app named old
        // and fails the task with IllegalStateException.
        DispatchRunnable(0, "old", deleted).run()
        assertTrue(deleted.task.isSuccessful)
        val missing = TaskCompletionSource<Void?>()
        DispatchRunnable(0, "old", missing).run()
        assertTrue(missing.task.exception is IllegalStateException)

        assertThrows(Violation::class.java) { DispatchRunnable(1, "Frag", Violation("x")).run() }

        val replies = RecordingResult()
        DispatchRunnable(2, "ok", ResultHolder(replies)).run()
        assertEquals(listOf(listOf("success", "ok")), replies.replies)

        var ran = false
        DispatchRunnable(9, Runnable { ran = true }, ReplayExecutorService()).run()
        assertTrue(ran)

        val scope = RunnableScope()
        // The release count of 1 shows the scope is released even though the runnable throws.
        DispatchRunnable(22, scope, Runnable { throw IllegalStateException() }).let { assertThrows(IllegalStateException::class.java) { it.run() } }
        assertEquals(1, scope.releases)

        val messenger = BinaryMessenger()
        // Kind 24 sends the map on the channel as onFeatureFlagsCallback.
        DispatchRunnable(24, AnalyticsPlugin(MethodChannel(messenger, "brimelio")), emptyMap<String, Any>()).run()
        val speech = SpeechToTextPlugin(null, false, null).apply { channel = MethodChannel(messenger, "speech") }
        // Kind 28 sends the JSON object's string form as notifyError.
        DispatchRunnable(28, speech, JSONObject().put("e", 1)).run()
        assertEquals(listOf(listOf("brimelio", "onFeatureFlagsCallback", emptyMap<String, Any>()), listOf("speech", "notifyError", "{\"e\":1}")),
            messenger.sent.map { it.toList() })

        // The future constructor always takes kind 25.
        val work = WorkRequestHolder()
        val future = SettableFuture.create<Any>()
        // The holder records the future it was handed, and only that one.
        DispatchRunnable(work, 9, future).run()
        assertSame(future, work.handled.single())
    }
}
