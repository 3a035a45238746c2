/*
 * Tests PluginDispatcher, whose int argument decides what each of its methods does: caching native
 * ads, creating media extractors, parsing JSON, looking up Firebase executors, handling report
 * results and decoding bitmaps. ExecutorProvider and ProtoStreamOpener are tested here as well.
 * Events reach a MethodChannel through the shared EventBridge.listener. They are posted to the
 * main looper, so the channel's invoked list is read only after that looper has been idled. Static
 * fields that a test sets are reset afterwards where other tests could see them.
 */
package app.dispatch

import android.os.Looper.getMainLooper
import android.os.RemoteException
import android.util.JsonReader
import app.ads.*
import com.google.android.gms.internal.ads.*
import com.google.android.gms.internal.measurement.*
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.*
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.*
import crashreport.*
import formats.*
import io.flutter.plugin.common.*
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import qualifiers.*
import java.io.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class PluginDispatcherTest {
    // The channel becomes EventBridge.listener when the test instance is built, so every event a
    // test causes lands in ch.invoked.
    private val ch = MethodChannel(BinaryMessenger(), "ads").also { EventBridge.listener = it }

    private fun events(): List<Map<*, *>> {
        // Events are posted to the main looper. Idling it first delivers them all before the list
        // is read.
        shadowOf(getMainLooper()).idle()
        return ch.invoked.map { it[1] as Map<*, *> }
    }

    private fun container(value: Any?) = object : DependencyContainer {
        // Only Executor keys resolve. A map value is looked up by the key's qualifier and falls
        // back to the value itself when the entry is missing. A non-map value is returned for
        // every qualifier, so container("x") hands "x" to the provider.
        override fun get(key: QualifiedKey) = if (key.type == Executor::class.java) (value as? Map<*, *>)?.get(key.qualifier) ?: value else null
    }

    @Test fun executorProviderTurnsQualifiedExecutorIntoDispatcher() {
        // UiThread appears twice, so kinds 0 and 4 both resolve to the same UiThread executor.
        val q = listOf(UiThread::class.java, Background::class.java, Lightweight::class.java, Blocking::class.java, UiThread::class.java)
        val ex = q.associateWith { Executor { r -> r.run() } }
        // The provider wraps the exact executor instance from the container in a coroutine
        // dispatcher, so assertSame holds.
        for (kind in 0..4) assertSame(ex[q[kind]], (ExecutorProvider(kind).provide(container(ex)) as ExecutorCoroutineDispatcher).executor)
        // The provider casts the looked-up value to Executor, so the String "x" fails with
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { ExecutorProvider.DEFAULT.provide(container("x")) }
    }

    @Test fun nativeAdLoadWithADeadRemoteOrNoSinkStillCachesTheAd() {
        NativeAdEventMapper.eventSink = null
        val dead = od().apply { a.failure = RemoteException() }
        // Loading with a remote that throws RemoteException, and with no event sink, still caches
        // the ad. The lost event is logged instead of sent.
        PluginDispatcher(0).onNativeAdLoaded(dead)
        assertTrue(NativeAdEventMapper.ads.containsKey(dead))
        assertTrue(events().isEmpty())
        assertTrue(ShadowLog.getLogsForTag("NativeAdCacheMgr").any { it.msg == ">>> eventSink is NULL! Event lost!" })
    }

    @Test fun extractorFactoryPicksOneExtractorPerKind() {
        // Kinds 4 to 8 and 3 each create exactly one extractor, one extractor class per kind.
        val types = listOf(4, 5, 6, 7, 8, 3).map { PluginDispatcher(it).createProcessors().single().javaClass.simpleName }
        assertEquals(listOf("Ac3Extractor", "Ac4Extractor", "AdtsExtractor", "PsExtractor", "TsExtractor", "WavExtractor"), types)
        val ts = PluginDispatcher(8).createProcessors()[0] as TsExtractor
        // The TS extractor is built with mode 1, flags 1, a timestamp adjuster starting at 0, and
        // a payload reader factory with flags 0 and no formats.
        assertEquals(listOf<Any>(1, 1, 0L, 0, 0), listOf(ts.mode, ts.flags, ts.timestampAdjuster.firstSampleTimestampUs, ts.payloadReaderFactory.flags, ts.payloadReaderFactory.formats.size))
    }

    @Test fun parsesBuildIdsAndFileEntries() {
        fun parse(kind: Int, json: String) = PluginDispatcher(kind).parse(JsonReader(StringReader(json)))
        // An extra key such as "x" is ignored, and the three named fields fill BuildIdInfo.
        assertEquals(BuildIdInfo("arm64-v8a", "libapp.so", "0a1b"), parse(28, """{"arch":"arm64-v8a","libraryName":"libapp.so","buildId":"0a1b","x":1}"""))
        // When required fields are missing, the message lists every absent one in field order,
        // here libraryName then buildId.
        assertEquals("Missing required properties: libraryName buildId", assertThrows(IllegalStateException::class.java) { parse(28, """{"arch":"x"}""") }.message)
        // Kind 0 parses a file entry instead. Its contents text becomes bytes, which the test
        // compares to "hi".
        val f = parse(0, """{"filename":"log.txt","contents":"aGk="}""") as FileEntry
        assertEquals("log.txt" to "hi", f.filename to String(f.contents))
    }

    @Test fun firebaseExecutorsComponentsAndDeferredValues() {
        // Kinds 16, 17 and 18 map to the registrar executors a, c and b, in that order, and kind 0
        // maps to UiExecutor. The container returns null for every key, so none of these come from
        // it.
        assertEquals(listOf(ExecutorsRegistrar.a.get(), ExecutorsRegistrar.c.get(), ExecutorsRegistrar.b.get(), com.google.firebase.concurrent.UiExecutor.INSTANCE),
            listOf(16, 17, 18, 0).map { PluginDispatcher(it).provide(container(null)) })
        val pool = Executors.newSingleThreadExecutor()
        // Kind 0 accepts an executor service and shuts it down.
        PluginDispatcher(0).accept(pool)
        assertTrue(pool.isShutdown)
        assertThrows(NullPointerException::class.java) { PluginDispatcher(22).accept(playback.EventTarget()) }
        val list = listOf(Component<Any>())
        // The registrar's component list is returned as the same instance, not a copy.
        assertSame(list, PluginDispatcher(0).collectComponents(object : ComponentRegistrar { override val components = list }))
        fun provider(v: Any?) = object : com.google.firebase.inject.Provider<Any?> { override fun get() = v }
        // Kind 15 accepts a provider that yields null. Kind 0 needs a non-null value of a specific
        // type, so null fails with NullPointerException and an Int fails with ClassCastException.
        PluginDispatcher(15).checkReady(provider(null))
        assertThrows(NullPointerException::class.java) { PluginDispatcher(0).checkReady(provider(null)) }
        assertThrows(ClassCastException::class.java) { PluginDispatcher(0).checkReady(provider(1)) }
    }

    @Test fun enqueueResultDeletesReportFile() {
        val file = File.createTempFile("report", ".json")
        // A successful report result returns true, deletes the report file and logs the report id.
        assertTrue(PluginDispatcher(0).then(Tasks.forResult<Any>(reports.ReportResult("r1", file))))
        assertFalse(file.exists())
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg.endsWith("DataTransport: r1") })
        // The file is already gone on the second call, and the result is still true. A failed task
        // returns false.
        assertTrue(PluginDispatcher(0).then(Tasks.forResult<Any>(reports.ReportResult("r2", file))))
        assertFalse(PluginDispatcher(0).then(Tasks.forException<Any>(Exception())))
    }

    @Test fun decodesBitmapsAndReportsInspectorErrors() {
        // With invalid image data disallowed, the shadow BitmapFactory returns no bitmap for bytes
        // that are not a real image.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, 2), "png", it) }.toByteArray()
        // A PNG of width 3 decodes when the full array length is passed.
        assertEquals(3, PluginDispatcher.decodeBitmap(png.size, png).width)
        val e = assertThrows(androidx.media3.exoplayer.image.ImageDecoderException::class.java) { PluginDispatcher.decodeBitmap(2, byteArrayOf(1, 2, 3)) }
        // The length passed (2) is shorter than the array (3). Decoding fails, and the message
        // reports both numbers.
        assertEquals("Could not decode image data with BitmapFactory. (data.length = 3, input length = 2)", e.message)
        assertTrue(e.cause is androidx.media3.common.ParserException)
        N_2.a = EventBridge
        // A null inspector error logs nothing, so only the second call produces the single log
        // line and the single "E" event.
        PluginDispatcher.logInspectorError(null)
        PluginDispatcher.logInspectorError(com.google.android.gms.ads.AdInspectorError(1, "timeout"))
        N_2.a = null
        assertEquals("Ad Inspector error: code=1, message=timeout", ShadowLog.getLogsForTag("AdmobAdsHelperPlugin").single().msg)
        assertEquals("E", events().single()["level"])
    }

    @Test fun protoStreamOpenerSizesReadBuffer() {
        val file = File.createTempFile("proto", ".pb").apply { writeBytes(ByteArray(1000)) }
        val opener = ProtoStreamOpener()
        fun open(s: InputStream) = opener.a(T6_2(s)).let { listOf(it.bytes.size, it.flag, rK.initialSizes.last()) }
        // Before any completion, a file stream reads all 1000 bytes with the flag false and an
        // initial size of 4096.
        assertEquals(listOf(1000, false, 4096), open(b7(file)))
        assertTrue(opener.tryCompleteOnce())
        // tryCompleteOnce succeeds only on its first call.
        assertFalse(opener.tryCompleteOnce())
        // After completion, a file stream is sized to its length of 1000 with the flag true. A
        // plain byte stream of 5 bytes still starts at 4096.
        assertEquals(listOf(1000, true, 1000), open(b7(file)))
        assertEquals(listOf(5, true, 4096), open(ByteArrayInputStream(ByteArray(5))))
    }
}
