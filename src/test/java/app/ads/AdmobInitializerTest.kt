/*
 * Tests the AdMob start-up state machine in AdmobInitializer. A timeout task answers the pending
 * callbacks of one attempt, chosen by token, and a success that arrives later still advances the
 * state. AdmobInitializer keeps its state, statuses, callbacks and scheduler in shared static
 * fields, so each test resets them first. The tests run the scheduled task directly instead of
 * waiting 30 seconds for it.
 */
package app.ads

import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdmobInitializerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Holds the map passed to the pending callback; it stays null until a callback runs.
     */
    private var got: Map<*, *>? = null

    @Before
    fun reset() {
        // Resets the shared fields. Clearing the executor queue also drops timeout futures left by
        // an earlier test, so they cannot fire during this one.
        AdmobInitializer.state = InitializationState.IDLE
        AdmobInitializer.adapterStatuses = emptyMap()
        AdmobInitializer.pendingCallbacks.clear()
        (AdmobInitializer.scheduler as ScheduledThreadPoolExecutor).queue.clear()
    }

    // What the plug-in's "initialize" handler does, without running InitTask kind 1, so the attempt stays open.
    private fun start(token: Long) {
        // All five attempt fields are written in one block under AdmobInitializer.lock, so they
        // are set together.
        synchronized(AdmobInitializer.lock) {
            AdmobInitializer.state = InitializationState.INITIALIZING
            AdmobInitializer.initToken = token
            AdmobInitializer.initStartMillis = SystemClock.elapsedRealtime()
            AdmobInitializer.pendingCallbacks.add({ m: Map<*, *> -> got = m })
            AdmobInitializer.timeoutFuture =
                AdmobInitializer.scheduler.schedule(InitTask(ctx, token, 0), 30, TimeUnit.SECONDS)
        }
    }

    @Test
    fun timeoutAnswersFirstAndALateSuccessStillApplies() {
        start(7)
        // Token 8 does not match initToken 7, so the task changes nothing and the attempt stays
        // open.
        InitTask(ctx, 8L, 0).run() // stale token: nothing
        // Callbacks are delivered through the main looper, so it must idle before got is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(got)
        assertTrue(AdmobInitializer.isInitializingFor(7))
        // The matching token takes the timeout path: it answers with timed_out, moves to
        // REQUESTED_TIMEOUT and clears timeoutFuture.
        InitTask(ctx, 7L, 0).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, got!!["timed_out"])
        assertEquals("requested_timeout", got!!["initialization_state"])
        assertEquals("AdMob SDK initialization callback timed out", got!!["error_msg"])
        assertEquals(InitializationState.REQUESTED_TIMEOUT, AdmobInitializer.state)
        assertNull(AdmobInitializer.timeoutFuture)
        // A success for the same token after the timeout is not discarded; it still reaches
        // INITIALIZED.
        ResultTask(ctx, 7L, MobileAds.Status(emptyMap()), 0).run()
        assertEquals(InitializationState.INITIALIZED, AdmobInitializer.state)
    }

    @Test
    fun elapsedMillisIsClampedAndThreadsAreNumbered() {
        // A start time in the future would give a negative age, so elapsedMillis clamps it to 0.
        // The Robolectric clock does not advance between these calls, so the second result is
        // exactly 2300.
        AdmobInitializer.initStartMillis = SystemClock.elapsedRealtime() + 1000
        assertEquals(0L, AdmobInitializer.elapsedMillis())
        AdmobInitializer.initStartMillis = SystemClock.elapsedRealtime() - 2300
        assertEquals(2300L, AdmobInitializer.elapsedMillis())
        // The factory increments callCounter before naming a kind-0 thread, so the suffix is n +
        // 1. Kind 2 always uses one fixed name.
        val n = AdmobInitializer.callCounter.get()
        val t = NamedThreadFactory(0).newThread {}
        assertEquals("AdMobInitializer-" + (n + 1), t.name)
        assertTrue(t.isDaemon)
        assertEquals("ExoPlayer:AudioTrackReleaseThread", NamedThreadFactory(2).newThread {}.name)
    }
}
