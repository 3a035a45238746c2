/*
 * Tests logcat capture and the draw throttling used by session replay against a fake clock, where
 * now holds nanoseconds and the other DateProvider values derive from it. LogcatCapture keeps a
 * static logcatRunning flag shared by all instances, so the test resets it first and then walks
 * start, stop and update in order. The throttling test moves the fake clock and the main looper's
 * virtual time together to count snapshot runs.
 */
package replay

import android.app.Activity
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import app.analytics.DateProvider
import com.posthog.android.replay.PostHogReplayIntegration
import app.facedetect.DeferredAction
import app.facedetect.TaskRunner
import config.AnalyticsConfig
import handlers.MainThreadHandler
import integrations.PostHogClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runnables.TaskRunnable
import java.util.Date
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class ReplayTest {
    /**
     * Nanoseconds; currentTimeMillis and now() divide this value by 1_000_000, so 5_000_000_000
     * reads as 5000 ms.
     */
    private var now = 5_000_000_000L
    private val dates = object : DateProvider {
        override fun now() = Date(now / 1_000_000)
        override fun currentTimeMillis() = now / 1_000_000
        override fun nanoTime() = now
    }
    private val cfg = AnalyticsConfig().apply { logcatSettings.isEnabled = true; dateProvider = dates }

    @Test fun logcatCaptureStartsOnceStopsAndFollowsFlag() {
        // Reset first because the static flag outlives each instance and an earlier test could
        // have left it set.
        LogcatCapture.logcatRunning = false
        val client = PostHogClient()
        val capture = LogcatCapture(cfg)
        capture.start(client)
        assertSame(client, capture.client)
        assertTrue(LogcatCapture.logcatRunning)
        val thread = capture.logcatThread!!
        thread.join(5000)
        // A second instance keeps the client but starts no thread while the static flag is set.
        val other = LogcatCapture(cfg)
        other.start(client)
        assertSame(client, other.client)
        assertNull(other.logcatThread)
        capture.stop()
        assertFalse(LogcatCapture.logcatRunning || capture.active)
        capture.update(false)
        assertFalse(LogcatCapture.logcatRunning)
        // update(true) starts a fresh reader thread instead of reusing the stopped one.
        capture.update(true)
        assertNotSame(thread, capture.logcatThread)
        // A remote config with false then overrides the local setting, so neither update nor start
        // can turn capture on.
        cfg.remoteConfig = AnalyticsConfig.RemoteConfig(false)
        capture.update(true)
        assertFalse(LogcatCapture.logcatRunning)
        capture.start(client)
        assertFalse(LogcatCapture.logcatRunning)
    }

    @Test fun logcatReaderTurnsErrorLinesIntoConsoleEventsWhileReplayIsActive() {
        val line = "01-02 03:04:05.678  123  456 E MyTag: boom"
        val capture = LogcatCapture(cfg)
        for (active in listOf(false, true)) {
            val client = PostHogClient(active)
            capture.client = client
            // Running echo with the sample line feeds the reader one line in logcat's threadtime
            // format, with date, time, process and thread ids, priority E and tag.
            TaskRunnable(listOf("echo", line), capture, client, 6).run()
            // Only an active client receives an event, and its text sits two payload levels deep
            // as tag plus message, without the timestamp, ids or priority.
            assertEquals(if (active) listOf("MyTag: boom") else null, (client.captured.firstOrNull()?.data as Map<*, *>?)?.get("payload")?.let { (it as Map<*, *>)["payload"] })
        }
    }

    @Test fun drawsRunThrottledCallbackAtMostOncePerSecond() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val view = View(activity)
        val settings = PostHogReplayIntegration(cfg).apply { isActive = true }
        val listener = ThrottledDrawListener(view, MainThreadHandler(), dates, TaskRunner(3, null, view), DeferredAction(settings, view, activity.window, 2))
        fun runs(): Int {
            // Waiting on an empty replay task makes sure every queued snapshot has run before
            // counting.
            settings.replayExecutor.value.submit {}.get()
            return PostHogReplayIntegration.snapshots.size
        }
        PostHogReplayIntegration.snapshots.clear()
        listener.onDraw()
        // The first draw runs at once and records now as lastRunTime.
        assertEquals(1, runs())
        assertEquals(now, listener.throttler.lastRunTime)
        now += 400_000_000
        listener.onDraw()
        listener.onDraw()
        // Draws 400 ms after the last run are held together until one second has passed; 400 plus
        // 599 ms of looper time is still 1 ms short.
        shadowOf(getMainLooper()).idleFor(599, MILLISECONDS)
        assertEquals(1, runs())
        now += 600_000_000
        shadowOf(getMainLooper()).idleFor(1, MILLISECONDS)
        // With the clock now a full second past the first run and the looper's delay reached, the
        // two held draws produce a single run, stamped with the new now.
        assertEquals(2, runs())
        assertEquals(now, listener.throttler.lastRunTime)
        now += 1_000_000_000
        listener.onDraw()
        // A draw a full second after the last run goes through immediately, with no looper time
        // needed.
        assertEquals(3, runs())
    }

    @Test fun capturedEventRoundTrips() {
        val params = Bundle().apply { putString("k", "v") }
        val holder = DrawThrottler(100, 200, params, "screen_view", "app")
        // toString lists origin, name and params in that order.
        assertEquals("origin=app,name=screen_view,params=Bundle[{k=v}]", holder.toString())
        val event = holder.toEvent()
        // A key added after toEvent must not appear in the rebuilt params, so the event has to
        // keep its own copy.
        params.putString("late", "x")
        val back = DrawThrottler.fromEvent(event)
        // fromEvent puts the name, the origin and both numbers back into the same constructor
        // slots.
        assertEquals(listOf<Any?>("screen_view", "app", 100L, 200L), listOf(back.handlerOrName, back.dateProviderOrOrigin, back.lastRunTime, back.intervalNanos))
        assertEquals(setOf("k"), (back.flagOrParams as Bundle).keySet())
    }
}
