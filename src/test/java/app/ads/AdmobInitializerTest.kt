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
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdmobInitializerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private var got: Map<*, *>? = null

    @Before
    fun reset() {
        MobileAds.failure = null
        MobileAds.adapterStatuses.clear()
        AdmobInitializer.state = InitializationState.IDLE
        AdmobInitializer.adapterStatuses = emptyMap()
        AdmobInitializer.pendingCallbacks.clear()
        (AdmobInitializer.scheduler as ScheduledThreadPoolExecutor).queue.clear()
    }

    // What the plug-in's "initialize" handler does before it runs InitTask kind 1.
    private fun start(token: Long) {
        synchronized(AdmobInitializer.lock) {
            AdmobInitializer.state = InitializationState.INITIALIZING
            AdmobInitializer.initToken = token
            AdmobInitializer.initStartMillis = SystemClock.elapsedRealtime()
            AdmobInitializer.pendingCallbacks.add({ m: Map<*, *> -> got = m })
            AdmobInitializer.timeoutFuture =
                AdmobInitializer.scheduler.schedule(InitTask(ctx, token, 0), 30, TimeUnit.SECONDS)
        }
    }

    private fun awaitResult() {
        val end = System.currentTimeMillis() + 5000
        while (got == null && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun initializationSucceedsAndFeedsTheDiagnostics() {
        MobileAds.adapterStatuses["com.google.android.gms.ads.MobileAds"] = MobileAds.Adapter(2, "Ready", 25)
        start(7)
        InitTask(7L, ctx).run()
        awaitResult()
        val adapters = mapOf("com.google.android.gms.ads.MobileAds" to
            mapOf("state" to "READY", "description" to "Ready", "latency_ms" to 25))
        val m = got!!
        assertEquals(true, m["success"])
        assertEquals(false, m["timed_out"])
        assertEquals("initialized", m["initialization_state"])
        assertTrue((m["native_duration_ms"] as Long) >= 0)
        assertEquals(adapters, m["adapter_statuses"])
        assertEquals(true, m["all_adapters_ready"])
        assertEquals(0, m["adapter_not_ready_count"])
        assertEquals("unknown", m["consent_status"])
        assertEquals(InitializationState.INITIALIZED, AdmobInitializer.state)
        assertNull(AdmobInitializer.timeoutFuture)
        assertTrue(AdmobInitializer.pendingCallbacks.isEmpty())
        assertTrue(ShadowLog.getLogsForTag("AdmobInitializer").any { it.msg.startsWith("AdMob SDK initialized: ") })
        val snap = AdmobInitializer.buildStatusMap(ctx)
        assertEquals("initialized", snap["initialization_state"])
        assertEquals(true, snap["initialization_requested"])
        assertEquals(adapters, snap["adapter_statuses"])
        assertEquals(true, snap["all_adapters_ready"])
        assertFalse(AdmobInitializer.isInitializingFor(7))
    }

    @Test
    fun timeoutAnswersFirstAndALateSuccessStillApplies() {
        start(7)
        InitTask(ctx, 8L, 0).run() // stale token: nothing
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(got)
        assertTrue(AdmobInitializer.isInitializingFor(7))
        InitTask(ctx, 7L, 0).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, got!!["timed_out"])
        assertEquals("requested_timeout", got!!["initialization_state"])
        assertEquals("AdMob SDK initialization callback timed out", got!!["error_msg"])
        assertEquals(InitializationState.REQUESTED_TIMEOUT, AdmobInitializer.state)
        assertNull(AdmobInitializer.timeoutFuture)
        ResultTask(ctx, 7L, MobileAds.Status(emptyMap()), 0).run()
        assertEquals(InitializationState.INITIALIZED, AdmobInitializer.state)
    }

    @Test
    fun failureResetsToIdle() {
        MobileAds.failure = IllegalStateException("no sdk")
        start(7)
        InitTask(7L, ctx).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, got!!["success"])
        assertEquals("idle", got!!["initialization_state"])
        assertEquals("java.lang.IllegalStateException: no sdk", got!!["error_msg"])
        assertEquals(InitializationState.IDLE, AdmobInitializer.state)
        assertNull(AdmobInitializer.statusMap)
        val fresh = AdmobInitializer.buildStatusMap(ctx)
        assertEquals("idle", fresh["initialization_state"])
        assertEquals(false, fresh["initialization_requested"])
        assertEquals(0, fresh["adapter_not_ready_count"])
    }

    @Test
    fun elapsedMillisIsClampedAndThreadsAreNumbered() {
        AdmobInitializer.initStartMillis = SystemClock.elapsedRealtime() + 1000
        assertEquals(0L, AdmobInitializer.elapsedMillis())
        AdmobInitializer.initStartMillis = SystemClock.elapsedRealtime() - 2300
        assertEquals(2300L, AdmobInitializer.elapsedMillis())
        val n = AdmobInitializer.callCounter.get()
        val t = NamedThreadFactory(0).newThread {}
        assertEquals("AdMobInitializer-" + (n + 1), t.name)
        assertTrue(t.isDaemon)
        assertEquals("ExoPlayer:AudioTrackReleaseThread", NamedThreadFactory(2).newThread {}.name)
    }
}
