/*
 * Tests ActionTask, a Runnable built from a target and a kind number, or in two cases another
 * second argument, that runs a different action for each kind. The actions cover lightweight-SDK
 * stubs, a measurement store, the upload controller, service connections and backgrounding, an
 * overlay activity, a content fetcher and a wake lock. Several actions read global flags in z_2
 * and H9_2, so resetFlags restores them after each test. Results are checked through the fakes'
 * recorded calls and log lines.
 */
package app.ads2

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import android.os.RemoteException
import com.google.android.gms.internal.ads.Fb
import com.google.android.gms.internal.ads.H9_2
import com.google.android.gms.internal.ads.ve
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import v5.A1_2
import v5.i0_2
import v5.z_2
import z4.i_2

@RunWith(RobolectricTestRunner::class)
class ActionTaskTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * One i0_2 shared by the tests; its fakes record logs, posts and scheduled delays.
     */
    private val app = i0_2(ctx)

    @After
    fun resetFlags() {
        z_2.u0.value = 0L
        z_2.D.value = 0L
        z_2.N0.value = false
        H9_2.b.value = false
    }

    @Test
    fun liteSdkReportsFailuresToTheListenerSetWhenTheTaskRuns() {
        val calls = mutableListOf<String>()
        val lite = LightweightAdStub()
        // The lightweight ad stub rejects this request; w3 registers the listener that later
        // receives "ad 1".
        assertFalse(lite.H(c1_2()))
        lite.w3 { calls += "ad $it" }
        val settings = SettingsStub()
        settings.zze()
        settings.I2 { calls += "init $it" }
        val loader = AdListenerStub()
        loader.z2 { calls += "loader $it" }
        ActionTask(loader.zze(), 0).run()
        ActionTask(ve { calls += "rewarded $it" }, 3).run()
        // The task's RemoteException is caught and logged as the #007 warning, because run()
        // returns normally.
        ActionTask(ve { throw RemoteException() }, 3).run()
        ActionTask(SettingsStub(), 2).run()
        // Listener calls arrive through the main looper, so it must idle before calls is read. The
        // order shows each listener got failure code 1 and the settings listener got an empty
        // status list.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("loader 1", "rewarded 1", "ad 1", "init []"), calls)
        assertTrue(i_2.logged.any { it.startsWith("e/This app is using a lightweight version") })
        assertTrue(i_2.logged.contains("w/#007 Could not call remote method."))
        assertNull(AdStubService().o("x"))
    }

    @Test
    fun storeKindsResetElapsedTimesAndBuildTheUploadController() {
        val ctrl = A1_2(app)
        val store = v5.n_2(ctrl)
        val db = store.B0()
        // Two rows with non-zero elapsed times, so kind 4 has something to reset.
        db.execSQL("INSERT INTO raw_events VALUES (10), (20)")
        db.execSQL("INSERT INTO trigger_uris VALUES (0)")
        ActionTask(store, 4).run()
        // Kind 4 sets every elapsed_time to 0, so 10 + 20 becomes 0.
        db.rawQuery("SELECT sum(elapsed_time) FROM raw_events", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.execSQL("DROP TABLE raw_events")
        // With the table dropped, the same task logs the failure with its prefix instead of
        // throwing.
        ActionTask(store, 4).run()
        assertTrue(app.f.f.lines.single().startsWith("Failed to remove elapsed times from raw events table: "))

        // E_2 with true calls the controller once; the count reaches 2 only after the full init
        // run below.
        ActionTask(I2.E_2(ctrl), true).run()
        assertEquals(1, ctrl.nCalls)
        z_2.u0.value = 86400000L
        // In one init run the controller initializes its components, hands ctrl.a to app.d.d,
        // deletes the single trigger_uris row and still logs that not all upload components are
        // ready.
        ActionTask(ctrl, V2.e_2()).run()
        assertTrue(ctrl.m.get() && ctrl.c.initialized && ctrl.i.initialized && ctrl.e.initialized)
        assertSame(ctrl.a, app.d.d)
        assertSame(ctrl, (ctrl.d as I2.E_2).d)
        assertTrue(ctrl.i.h.g() > 0)
        assertEquals(2, ctrl.nCalls)
        assertEquals("Not all upload components initialized: 6, 5", app.f.f.lines.last())
        assertEquals(listOf("UploadController is now fully initialized", "Deleted stale trigger uris. rowsDeleted: 1"), app.f.n.lines)
        assertEquals(0, db.rawQuery("SELECT * FROM trigger_uris", null).use { it.count })

        z_2.D.value = 30000L
        // Kind 10 schedules the upload with the delay taken from z_2.D, here 30000 ms.
        ActionTask(A0.h_2().apply { b = app }, 10).run()
        assertEquals(listOf(30000L), app.u.scheduled)
    }

    @Test
    fun serviceKindsConnectAndBackgroundingSchedulesTheUpload() {
        val connection = v5.c1_2().apply { c = app.o() }
        // Kind 6 binds to the measurement service component in the app's own package.
        ActionTask(connection, 6).run()
        assertEquals(listOf(ComponentName(ctx.packageName, "com.google.android.gms.measurement.AppMeasurementService")), app.o().connected)
        // Kind 7 posts an a1_2 runnable on app.g.
        ActionTask(v5.b1_2().apply { c = connection }, 7).run()
        assertTrue(app.g.posted.single() is v5.a1_2)

        val timerDone = v5.j1_2()
        val tracker = v5.k1_2(app).apply { f = O0.b0_2().apply { c = timerDone } }
        val event = v5.i1_2().apply { a = 1700000000000L; b = 5000L; c.c = tracker }
        z_2.N0.value = true
        app.i.o0Value = true
        // With both N0 and app.i.o0Value true, kind 8 takes its full backgrounding branch. It
        // marks the tracker, passes b as 5000 to the tracker's timer, completes timerDone, logs
        // the timestamp, posts an X0_2 and schedules an upload 1000 ms out.
        ActionTask(event, 8).run()
        assertTrue(tracker.d && app.e.s.value)
        assertEquals(listOf("5000,false,false"), tracker.f.calls)
        assertEquals(1, timerDone.calls)
        assertEquals(listOf("Application backgrounded at: timestamp_millis: 1700000000000"), app.f.l.lines)
        assertTrue(app.o().posted.single() is v5.X0_2)
        assertEquals(listOf(1000L), app.u.scheduled)

        // Kind 11 logs ineligibility while g0Value is unset. Once g0Value is 1 and m.l is set, it
        // calls m.l exactly once.
        ActionTask(app, 11).run()
        assertEquals(listOf("registerTrigger called but app not eligible"), app.f.i.lines)
        app.i.g0Value = 1L
        app.m.l = v5.o_2()
        ActionTask(app, 11).run()
        assertEquals(1, app.m.l.calls)
    }

    @Test
    fun overlayFetchAndWakeLockKinds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Kind 12 finishes the overlay activity when h is true.
        ActionTask(x4.b_2().apply { c = activity; h = true }, 12).run()
        assertTrue(activity.isFinishing)
        val client = x4.d_2()
        ActionTask(client, 13).run()
        val owner = I.o_2()
        ActionTask(owner, 14).run()
        assertEquals(listOf(1, 1), listOf(client.x3Calls, owner.calls))

        H9_2.b.value = true
        val fetcher = y4.D_2().apply { b = true }
        ActionTask(fetcher, 15).run()
        // Running the same fetcher twice: the first run starts fetching and the second finds the
        // hash thread already running and quits. Both are gated on H9_2.b.
        ActionTask(fetcher, 15).run()
        assertTrue(fetcher.e.a)
        assertTrue(i_2.logged.containsAll(listOf("d/start fetching content...", "d/Content hash thread already started, quitting...")))

        val lock = z5.a_2().apply { j = "ads:wl"; c = 2 }
        // Kind 16 brings the lock's counter c from 2 to 0.
        ActionTask(lock, 16).run()
        assertEquals(0, lock.c)
    }
}
