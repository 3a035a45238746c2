/*
 * Each test builds a_2 from a target and a kind number, calls run() on the test thread, and checks
 * what changed on the target or in a static record. The emoji-font test also checks how the
 * target's executor field and callback end up after loading. The last test fills an event store
 * with one context row and one event row, then checks what the scheduler received.
 */
package com.applovin.mediation.nativeAds.adPlacer

import android.net.Uri
import app.analytics.AnalyticsLogger
import app.events.ReplayController
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.google.android.gms.internal.mlkit_vision_face_bundled.u6_2
import com.google.android.material.timepicker.e_2
import config.AnalyticsConfig
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.q_2
import io.sentry.android.replay.ReplayIntegration
import layout.NativeAdLayoutListener
import layout.PendingActionHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runnables.FontFetchResult
import runnables.FontMetadataLoader
import uploads.ContextScheduler
import workers.DelayedWorker
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class A2Test {
    @Test fun forwardsToSdkEntries() {
        a_2(FlushReason.TIMER, 1).run()
        assertEquals(FlushReason.TIMER, AppEventQueue.flushes.last())
        val picker = e_2()
        a_2(picker, 14).run()
        assertEquals(1, picker.calls)
        val layout = NativeAdLayoutListener()
        a_2(layout, 17).run()
        assertSame(layout, NativeAdLayoutListener.posted.last())
        val view = q_2()
        a_2(view, 21).run()
        assertEquals(listOf(false), view.flags)
        val replay = ReplayIntegration()
        a_2(replay, 24).run()
        assertSame(replay, ReplayIntegration.calls.last())
        // A target of the wrong type for kind 1 throws ClassCastException.
        assertThrows(ClassCastException::class.java) { a_2(BinaryMessenger(), 1).run() }
    }

    @Test fun loadsEmojiFontMetadata() {
        val ctx = RuntimeEnvironment.getApplication()
        val font = Uri.fromFile(File.createTempFile("emoji", ".ttf").apply { writeBytes(byteArrayOf(1, 2)) })
        // Each load gets a one-thread executor, and whether the executor field is still set
        // afterwards shows whether loading finished.
        fun load(uri: Uri, code: Int, callback: u6_2? = u6_2()): FontMetadataLoader {
            val loader = FontMetadataLoader(ctx, FontFetchResult(uri, code))
            loader.callback = callback
            loader.executor = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, ArrayBlockingQueue(1))
            a_2(loader, 15).run()
            return loader
        }
        // Without a callback, the executor is kept.
        assertNotNull(load(font, 0, null).executor)
        val ok = u6_2()
        // With a callback, a successful load clears the executor.
        assertNull(load(font, 0, ok).executor)
        // The metadata buffer holds exactly the 2 bytes written to the font file.
        assertEquals(2, (ok.loaded.single().metadata as com.google.android.gms.internal.mlkit_vision_face_bundled.w6_2.Metadata).buffer.capacity())
        // A fetch code other than 0 is reported with the code in parentheses, and a missing file
        // fails to open; each gives one failure.
        for ((uri, code, msg) in listOf(Triple(font, 3, "fetchFonts result is not OK. (3)"), Triple(Uri.fromFile(File("/missing.ttf")), 0, "Unable to open file."))) {
            val failed = u6_2()
            load(uri, code, failed)
            assertEquals(msg, failed.failures.single().message)
        }
    }

    @Test fun runsPendingActionOnce() {
        var runs = 0
        val holder = PendingActionHolder { runs++ }
        a_2(holder, 16).run()
        a_2(holder, 16).run()
        // The action runs once and is then cleared, so the second run does nothing.
        assertEquals(1 to null, runs to holder.action)
        holder.action = Runnable { throw IllegalStateException() }
        // If the action throws, it stays set.
        assertThrows(IllegalStateException::class.java) { a_2(holder, 16).run() }
        assertNotNull(holder.action)
    }

    @Test fun clearsReplayBuffer() {
        val logs = mutableListOf<String>()
        val controller = ReplayController(AnalyticsConfig().apply { A = AnalyticsLogger { logs.add(it) } })
        controller.replayBuffer.add("frame")
        a_2(controller, 18).run()
        // The buffer is emptied, and one line is logged through the config's logger.
        assertEquals(emptyList<Any>() to listOf("Replay buffer cleared"), controller.replayBuffer to logs)
    }

    @Test fun proceedsAfterDelayUnlessInterrupted() {
        val worker = DelayedWorker()
        val start = System.nanoTime()
        a_2(worker, 20).run()
        // run blocks for at least 750 ms before the worker proceeds.
        assertTrue(System.nanoTime() - start >= 750_000_000)
        Thread.currentThread().interrupt()
        // With the thread interrupted, the wait throws InterruptedException and the worker does
        // not proceed, so proceeded stays 1.
        assertThrows(InterruptedException::class.java) { a_2(worker, 20).run() }
        assertEquals(1, worker.proceeded)
    }

    @Test fun otherKindsScheduleEveryStoredContext() {
        val store = SQLiteEventStore()
        store.database().execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL)")
        store.database().execSQL("INSERT INTO events VALUES (1, 1, 't', 0)")
        val item = ContextScheduler(store, SynchronizationGuard())
        a_2(item, 99).run()
        // With one stored context and one event, exactly one schedule call is made, and its
        // arguments after the first are context id 1 and false.
        assertEquals(listOf(1, false), item.scheduler.scheduled.single().drop(1))
    }
}
