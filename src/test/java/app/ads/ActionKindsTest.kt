/*
 * Exercises the kind-dispatching helpers ActionClickListener, ActionRunnable, ResultTask and
 * InitTask. Each helper is built with a target and a kind code, and the test checks that running
 * it performs the action that kind selects on that target. The targets are test doubles that
 * record calls and counters, so each assertion reads back what one kind did. Robolectric supplies
 * real views and a main looper, whose queue must be idled before posted work runs.
 */
package app.ads

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.widget.EditText
import app.crash.CrashReporter
import app.crash.DeliveryHandler
import com.google.firebase.crashlytics.internal.metadata.LogFileManager
import com.posthog.android.replay.PostHogReplayIntegration
import app.platform.Awaiting
import app.platform.HandlerOwner
import app.player.PlaybackEngine
import androidx.media3.exoplayer.ExoPlayerImpl
import app.tasks.PlaybackTask
import com.posthog.internal.replay.RRMouseInteraction
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.k_2
import config.AnalyticsConfig
import core.AdSlot
import core.ControllerHolder
import core.RequestController
import core.StreamWriter
import core.ViewSession
import io.flutter.plugins.firebase.crashlytics.FlutterError
import java.io.ByteArrayOutputStream
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ActionKindsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun clickOpcodesReachTheirTargets() {
        val edit = EditText(ctx).apply { setText("abc") }
        val text = edit.text
        val field = com.google.android.material.textfield.ClearTextEndIconDelegate(edit)
        // Kind 1 on the clear-text delegate empties the field; the assertSame below shows that the
        // same Editable is cleared in place rather than replaced.
        ActionClickListener(field, 1).onClick(edit)
        assertEquals("", edit.text.toString())
        assertSame(text, edit.text)
        val clickable = com.google.android.material.textfield.EndIconDelegate()
        ActionClickListener(clickable, 2).onClick(edit)
        // The password field starts masked with the cursor at 3, so the test can check that the
        // toggle keeps the selection.
        val pw = EditText(ctx).apply { setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance() }
        pw.setSelection(3)
        val password = com.google.android.material.textfield.PasswordToggleEndIconDelegate(pw)
        // Kind 3 drops the mask on the first click and restores the shared
        // PasswordTransformationMethod instance on the second.
        ActionClickListener(password, 3).onClick(pw)
        assertNull(pw.transformationMethod)
        assertEquals(3, pw.selectionEnd)
        ActionClickListener(password, 3).onClick(pw)
        assertSame(PasswordTransformationMethod.getInstance(), pw.transformationMethod)
        // Worked counts: the clear delegate refreshed once, the generic delegate was clicked once,
        // and the password delegate refreshed once per toggle, so twice.
        assertEquals(listOf(1, 1, 2), listOf(field.refreshes, clickable.clicks, password.refreshes))
        val dialog = DeviceAuthDialog()
        // Kind 6 forwards the click to the dialog; the recorded call tag l is followed by the
        // dialog and the clicked view.
        ActionClickListener(dialog, 6).onClick(edit)
        assertArrayEquals(arrayOf("l", dialog, edit), DeviceAuthDialog.calls.last())
        val picker = k_2()
        // Kind 9 reaches the date picker exactly once per click.
        ActionClickListener(picker, 9).onClick(edit)
        assertEquals(1, picker.calls)
    }

    @Test
    fun runnableKindsApplyTheirRules() {
        val session = ViewSession()
        val slot = AdSlot()
        // Two kind-1 runs on the same session: the first controller carries slot 4 and the second
        // a null slot, so only slot 4 is cached, the name takes the later value, and the state is
        // refreshed once per run.
        ActionRunnable(ControllerHolder(session), "Title", RequestController(slot, 4), 1).run()
        ActionRunnable(ControllerHolder(session), "Next", RequestController(null, 5), 1).run()
        assertEquals("Next", session.name)
        assertEquals(mapOf(4 to slot), session.state.store.slotCache.items)
        assertTrue(session.state.dirty)
        assertEquals(2, session.state.refreshes)
        val out = ByteArrayOutputStream()
        // Kind 2 writes the byte array to the stream unchanged.
        ActionRunnable(StreamWriter(out), byteArrayOf(1, 2, 3), null, 2).run()
        assertArrayEquals(byteArrayOf(1, 2, 3), out.toByteArray())

        val core = P6.r_2()
        // With no session id yet, the crash core logs the refusal and records nothing.
        ActionRunnable(core, FlutterError("boom")).run()
        assertEquals("Tried to write a non-fatal exception while no session was open.",
            ShadowLog.getLogsForTag("FirebaseCrashlytics").single().msg)
        // Once a session id exists the same error is recorded; after the handler's flag is set,
        // the later error adds no event, which is why single() holds.
        core.h.sessionId = "s1"
        ActionRunnable(core, FlutterError("boom")).run()
        core.h.n = P6.r_2.ExceptionHandler().apply { e.set(true) }
        ActionRunnable(core, FlutterError("late")).run()
        val event = core.h.m.events.single()
        assertEquals(listOf("boom", "error", "s1", false),
            listOf((event[0] as FlutterError).message, event[2], (event[3] as R6.c_2).sessionId, event[4]))

        val uploader = LogFileManager()
        val delivery = DeliveryHandler(null, uploader)
        // ResultTask kind 1 passes the timestamp and line to the uploader; after the delivery
        // session is marked sent, the next line is dropped, leaving one entry.
        ResultTask(CrashReporter(delivery), 1_700_000_000_000L, "log line", 1).run()
        delivery.session = DeliveryHandler.Session().apply { sent.set(true) }
        ResultTask(CrashReporter(delivery), 1L, "dropped", 1).run()
        assertArrayEquals(arrayOf<Any>(1_700_000_000_000L, "log line"), uploader.entries.single())

        val player = ExoPlayerImpl().apply { current = "r" }
        // Kind 2 dispatches the same event code whether or not the token matches the player's
        // current item, but listeners are notified only for the matching r.
        ResultTask(PlaybackTask(PlaybackEngine(player)), 5L, "r", 2).run()
        ResultTask(PlaybackTask(PlaybackEngine(player)), 5L, "other", 2).run()
        assertEquals(listOf(26, 26), player.events.dispatched.map { it[1] })
        assertEquals(1, player.listeners.notified.size)

        val analytics = FlutterFirebaseAnalyticsPlugin()
        val tcs = TaskCompletionSource<Void?>()
        // Kind 5 completes the task source successfully and enqueues one command carrying the 1800
        // value.
        ResultTask(analytics, 1800L, tcs, 5).run()
        assertTrue(tcs.task.isSuccessful)
        assertEquals(1800L, (analytics.analytics.a.commands.single() as q3_2).b)

        val replay = PostHogReplayIntegration(AnalyticsConfig()).apply { touchTracking = true }
        // Kind 6, with touch tracking on, maps ACTION_DOWN to TouchStart and ACTION_UP to TouchEnd
        // in arrival order.
        ResultTask(replay, 42L, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0), 6).run()
        ResultTask(replay, 42L, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0), 6).run()
        assertEquals(listOf(RRMouseInteraction.TouchStart, RRMouseInteraction.TouchEnd), replay.touches.map { it[2] })
    }

    @Test
    fun libraryKindsPassTheirArgumentsOn() {
        // The three-argument ResultTask forwards its time, activity name and context to the
        // tracker's b call.
        ResultTask(9L, "MainActivity", ctx).run()
        assertArrayEquals(arrayOf("b", 9L, "MainActivity", ctx), ActivityLifecycleTracker.calls.last())
        val owner = HandlerOwner(Handler(Looper.getMainLooper()))
        // InitTask kind 2 only posts to the owner's handler, so the main looper must be idled
        // before the posted work shows up in Awaiting.ran with kind 0.
        InitTask(owner, 5L, 2).run()
        shadowOf(Looper.getMainLooper()).idle()
        val posted = Awaiting.ran.last()
        assertEquals(listOf(owner, 5L, 0), listOf(posted.owner, posted.token, posted.kind))
        val ad = com.applovin.impl.adview.a_2()
        // Kind 7 forwards both strings to the ad view's o call, after the view itself.
        ActionRunnable(ad, "a", "b", 7).run()
        assertArrayEquals(arrayOf("o", ad, "a", "b"), com.applovin.impl.adview.a_2.calls.last())
    }
}
