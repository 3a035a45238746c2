/*
 * Runs DispatchTask with a target, a flag and a kind number, and checks the effect of each kind.
 * Kind 0 sets a player's mute state, kind 2 pauses or resumes an idle timer, and kind 4 creates a
 * speech recognizer on the target. Kinds 1, 9 and 3 pass the flag on to a listener, a callback or
 * a recorded call. Tasks are run synchronously with run(), and the main looper is idled by hand so
 * that posted work executes.
 */
package app.tasks

import android.os.*
import android.speech.SpeechRecognizer
import app.ads.AdSession
import app.dispatch.DelayedCallback
import app.idle.IdleTask
import app.player.*
import com.csdcorp.speech_to_text.SpeechToTextPlugin
import app.timers.IdleTimer
import com.applovin.impl.l4_2
import io.flutter.plugin.common.MethodChannel
import io.sentry.i_2
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    @Test fun muteEventSentOnlyOnChange() {
        val state = PlayerState(false)
        val holder = ControllerHolder(PlayerController(state))
        DispatchTask(holder, true, 0).run()
        // Running the same mute change twice sends only one event, so an event follows a change of
        // state, not every run.
        DispatchTask(holder, true, 0).run()
        assertTrue(state.muted)
        assertEquals(listOf(23 to i_2(7, true)), state.events.sent)
    }

    @Test fun idleTimerReschedulesWhilePaused() {
        val task = IdleTask()
        val handler = Handler(Looper.getMainLooper())
        val timer = IdleTimer(true, handler, task)
        // This post would add 9 to runs; because the count later reads 1, the post never ran once
        // the timer paused.
        handler.post { task.runs += 9 }
        DispatchTask(TimerHolder(timer), true, 2).run()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals(true to 1, timer.paused to task.runs)
        handler.postDelayed(task, 1000)
        // After resuming, the count still reads 1 after ten idle minutes, so the task posted with
        // a delay did not add to it either.
        DispatchTask(TimerHolder(timer), false, 2).run()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertEquals(false to 1, timer.paused to task.runs)
        // A timer with neither handler nor task still records the pause without failing.
        val inactive = IdleTimer(false, null, null)
        DispatchTask(TimerHolder(inactive), true, 2).run()
        assertTrue(inactive.paused)
    }

    @Test fun speechRecognizerCreatedWithHolderAsListener() {
        val app = RuntimeEnvironment.getApplication()
        val result = object : MethodChannel.Result {
            override fun success(v: Any?) = throw AssertionError()
            override fun error(c: String, m: String?, d: Any?) = throw AssertionError()
            override fun notImplemented() {}
        }
        val holder = SpeechToTextPlugin(app, false, result)
        DispatchTask(holder, false, 4).run()
        assertTrue(holder.recognizer is SpeechRecognizer)
        // The looper is idled before the end-of-speech trigger so that any work posted during
        // creation has already run.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(holder.recognizer).triggerOnEndOfSpeech()
        // The plugin itself receives endOfSpeech, which shows it was registered as the
        // recognizer's listener.
        assertEquals(listOf("endOfSpeech"), holder.events)
        val lookup = SpeechToTextPlugin(app, true, result)
        DispatchTask(lookup, false, 4).run()
        assertTrue(lookup.recognizer is SpeechRecognizer)
        val logs = ShadowLog.getLogsForTag("SpeechToTextPlugin").map { it.msg }
        // With the second constructor flag true, the logs also show a recognition-service lookup,
        // which finds none here.
        assertTrue(logs.containsAll(listOf("Creating recognizer", "Setting default listener", "RecognitionService, found: 0")))
    }

    @Test fun forwardsFlagToListeners() {
        val session = AdSession()
        DispatchTask(session, true, 1).run()
        val got = mutableListOf<Boolean>()
        DispatchTask(DelayedCallback { got.add(it) }, false, 9).run()
        // Even a null target with kind 3 leads to a recorded call; the last assertion reads its
        // arguments as "k", null and the flag true.
        DispatchTask(null, true, 3).run()
        assertEquals(listOf(true), session.listener.changes)
        assertEquals(listOf(false), got)
        assertEquals(listOf<Any?>("k", null, true), l4_2.calls.last().toList())
    }
}
