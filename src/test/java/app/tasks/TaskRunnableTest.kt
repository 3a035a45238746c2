package app.tasks

import androidx.media3.exoplayer.rtsp.RtspClient
import com.google.firebase.components.LazySet
import com.google.firebase.inject.Provider
import com.google.firebase.components.OptionalProvider
import android.content.Intent
import android.graphics.*
import android.media.ExifInterface
import android.net.Uri
import android.os.*
import android.util.Log
import com.google.common.collect.ImmutableList
import app.ads.*
import app.facedetect.ResultForwarder
import callbacks.CallbackHolder
import com.google.android.gms.common.*
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import components.*
import com.fluttercandies.flutter_image_compress.core.ResultHandler
import crash.*
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import executors.TaskFuture
import androidx.core.provider.FontsContractCompat
import hls.*
import hls.tracker.PlaylistBundle
import inject.*
import io.flutter.plugin.common.*
import io.flutter.plugins.firebase.crashlytics.FlutterError
import media.base.*
import media.rtsp.*
import java.io.*
import java.time.Duration
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Covers TaskRunnable, which takes an integer kind, a target and an argument and performs that
 * kind's action when run() is called. The shared object r appends every success value, or an error
 * triple, to out, so most tests assert on the order of entries in out. Work that an action posts
 * to the main looper only lands after idle(), so such calls must be followed by idle() before out
 * is read. The RTSP tests build a client whose sender numbers each request, send a request, then
 * feed a response through kind 17 to see how the session moves on.
 */
@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    /**
     * Collects replies in arrival order; an error reply is stored as a list of code, message and
     * details.
     */
    private val out = mutableListOf<Any?>()
    private val r = object : MethodChannel.Result, EventChannel.EventSink {
        override fun success(v: Any?) { out.add(v) }
        override fun error(c: String, m: String?, d: Any?) { out.add(listOf(c, m, d)) }
        override fun notImplemented() {}
        override fun endOfStream() {}
    }
    /**
     * run() is called directly, so the action starts on the test thread.
     */
    private fun run(kind: Int, t: Any?, a: Any?) = TaskRunnable(kind, t, a).run()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Builds a fresh crash controller with its own single-thread disk writer; tests wait on that
     * writer before reading persisted values.
     */
    private fun crash() = CrashController(UserMetadata(CrashlyticsWorkers(Executors.newSingleThreadExecutor())))

    @Test fun initResultReachesEveryCallbackAndLogsFailures() {
        val cb: (Map<*, *>) -> Unit = { out.add(it) }
        val boom: (Map<*, *>) -> Unit = { throw RuntimeException("x") }
        val channel = MethodChannel(BinaryMessenger(), "ads")
        // The channel listener and the static slot are set only around the run and cleared
        // afterwards, so later tests see neither.
        EventBridge.listener = channel
        N_2.a = EventBridge
        // The middle callback throws, yet both other callbacks still get the map, so one failing
        // callback does not stop delivery to the rest.
        run(10, listOf(cb, boom, cb), mapOf("success" to true))
        N_2.a = null
        // The failure reaches the channel through a main-looper post, so idle() runs before the
        // listener is cleared.
        idle()
        EventBridge.listener = null
        val m = "Deliver initialization result failed: java.lang.RuntimeException: x"
        assertEquals(listOf(mapOf("success" to true), mapOf("success" to true)), out)
        assertTrue(ShadowLog.getLogsForTag("AdmobInitializer").any { it.type == Log.ERROR && it.msg == m })
        // The same failure text appears twice: in logcat at error level and as a log event map
        // sent on the channel.
        assertEquals(mapOf("type" to "log", "level" to "E", "tag" to "AdmobInitializer", "message" to m), channel.invoked.single()[1])
    }

    @Test fun deferredViewStepSkippedOnceDisposed() {
        val view = NativeAdPlatformView(app, null)
        val act: () -> Unit = { out.add("ran") }
        // Kind 11 runs the action only while the view is undisposed; the run after dispose() adds
        // nothing.
        run(11, view, act)
        view.dispose()
        run(11, view, act)
        assertEquals(listOf("ran"), out)
    }

    @Test fun compressesWithExifCorrectedBoundsOrAnswersNull() {
        val os = ByteArrayOutputStream()
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os)
        val file = File.createTempFile("img", ".jpg").apply { writeBytes(os.toByteArray()) }
        // EXIF orientation 6 is a 90-degree rotation, which makes the compressor swap the image's
        // width and height.
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        // w defaults to 100, and the second size argument is always w / 2.
        fun compress(bytes: ByteArray, format: Int, w: Int = 100) = run(6, ResultHandler(MethodCall("compressWithList",
            listOf(bytes, w, w / 2, 80, 0, true, format, false, 1)), r), app)
        compress(os.toByteArray(), 0)
        compress(file.readBytes(), 0)
        // An unhandled format of 9 and, below, a zero width both end in null replies.
        compress(os.toByteArray(), 9)
        compress(os.toByteArray(), 1, 0)
        // Replies are posted, so idle() collects all four before out is read.
        idle()
        val sizes = out.take(2).map { b -> (b as ByteArray).let { BitmapFactory.decodeByteArray(it, 0, it.size) }.let { it.width to it.height } }
        // The plain input scales from 200 by 100 to 100 by 50. The EXIF-rotated input is treated
        // as 100 by 200 and comes back that size.
        assertEquals(listOf(100 to 50, 100 to 200), sizes)
        // JPEG output starts with the 0xFF marker byte.
        assertEquals(0xFF.toByte(), (out[0] as ByteArray)[0])
        assertEquals(listOf(null, null), out.drop(2))
    }

    @Test fun channelRepliesMapErrors() {
        run(2, r, arrayListOf("a"))
        // An IOException becomes code IO_EXCEPTION, with the class's simple name as the message
        // and the exception's message as the details.
        run(3, r, IOException("net"))
        // The not-available case carries null details; the repairable case below carries the
        // exception's message, "fix".
        run(4, r, GooglePlayServicesNotAvailableException(1))
        run(5, r, GooglePlayServicesRepairableException(2, "fix", Intent()))
        run(20, r, linkedMapOf("k" to 1))
        // The forwarder passes the list through unchanged as a success.
        run(12, ResultForwarder(r, 0), arrayListOf(1, 2))
        run(7, r, "e")
        // With a null result, kind 7 adds nothing, so "e" appears only once.
        run(7, null, "e")
        // Unlisted kind 99 still answers success with the argument.
        run(99, r, "x")
        // When success itself throws, run() does not propagate it and out gains nothing, which is
        // why the list ends at "x".
        run(99, object : MethodChannel.Result by r { override fun success(v: Any?) = throw IllegalStateException() }, "y")
        assertEquals(listOf(listOf("a"), listOf("IO_EXCEPTION", "IOException", "net"),
            listOf("GPS_NOT_AVAILABLE", "Google Play Services not available", null),
            listOf("GPS_REPAIRABLE", "Google Play Services repairable exception", "fix"),
            mapOf("k" to 1), listOf(1, 2), "e", "x"), out)
    }

    @Test fun crashlyticsUserIdAndFlutterErrors() {
        val core = CrashCore(crash())
        val metadata = core.controller.metadata
        // Leading and trailing spaces are trimmed, and the mark stays false.
        run(24, core, "  user-42  ")
        // Submitting an empty task and waiting on it drains the disk writer, so the persisted id
        // is visible.
        metadata.workers.diskWriter.submit {}.get()
        assertEquals("user-42" to false, metadata.userIdRef.reference to metadata.userIdRef.isMarked)
        assertEquals("user-42", metadata.persistedUserId)
        metadata.persistedUserId = null
        // Setting the same id again writes nothing, so the cleared persisted value stays null.
        run(24, core, "user-42")
        metadata.workers.diskWriter.submit {}.get()
        assertEquals(null, metadata.persistedUserId)
        // A 2000-character id is cut to 1024 characters.
        run(24, core, "u".repeat(2000))
        assertEquals(1024, metadata.userIdRef.reference!!.length)

        // Three recorded exceptions and one dropped exception show up as these counts in the
        // internal keys once a report goes through.
        core.counter.first.set(3); core.counter.second.set(1)
        val error = FlutterError("boom")
        // With no settings source set, the report only logs settingsProvider not set.
        run(25, core, error)
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg == "settingsProvider not set" })
        core.controller.settingsSource = "s"
        run(25, core, error)
        assertEquals(mapOf("com.crashlytics.on-demand.recorded-exceptions" to "3", "com.crashlytics.on-demand.dropped-exceptions" to "1"), core.controller.internalKeys)
        // The handled record holds the settings source, the current thread, the error and a true
        // flag.
        assertEquals(listOf("s", Thread.currentThread(), error, true), core.controller.handled.single())
    }

    @Test fun componentWiringAndFutures() {
        val handled = mutableListOf<Any?>()
        val p = object : Provider<Any?> { override fun get(): Any? = "v" }
        val provider = OptionalProvider(object : ProviderHandler<Any?> { override fun handle(provider: Provider<Any?>) { handled.add(provider) } })
        // Kind 13 hands the provider to the handler once, then drops the handler and keeps the
        // provider as delegate; a second run throws.
        run(13, provider, p)
        assertEquals(listOf<Any?>(p), handled)
        assertEquals(null to p, provider.handler to provider.delegate)
        assertEquals("provide() can be called only once.", runCatching { run(13, provider, p) }.exceptionOrNull()!!.message)

        val set = LazySet<Any?>(null)
        // While values is null, the provider waits in pending; once values exists, the next run
        // resolves it to "v".
        run(14, set, p)
        set.values = HashSet()
        run(14, set, p)
        assertEquals(setOf(p) to setOf<Any?>("v"), set.pending to set.values)

        val ok = TaskFuture<Any?>()
        val failed = TaskFuture<Any?>()
        // Kind 19 calls the callable and either completes the holder's future with the result or
        // fails it, so get() throws with the IOException as the cause.
        run(19, Callable { 42 }, FutureHolder(ok))
        run(19, Callable { throw IOException("no") }, FutureHolder(failed))
        assertEquals(42, ok.get())
        assertEquals("no", runCatching { failed.get() }.exceptionOrNull()!!.cause!!.message)
    }

    @Test fun forwardsToSdkObjects() {
        val uri = Uri.parse("h")
        val bundle = PlaylistBundle().apply { loadPending = true }
        // Kind 8 reaches the bundle through the refresher, holder and tracker callback. After kind
        // 9, the bundle shows one refresh, one load of uri and loadPending false.
        run(8, PlaylistRefresher(CallbackHolder(TrackerCallback(PlaylistTracker().apply { bundles[uri] = bundle }))), MediaPlaylist(uri))
        run(9, bundle, uri)
        val fonts = FontsContractCompat.FontRequestCallback()
        run(16, fonts, Typeface.DEFAULT)
        // The runnable runs at once and reads back thread priority 10.
        run(18, executors.PriorityThreadFactory(10, StrictMode.ThreadPolicy.LAX), Runnable { out.add(Process.getThreadPriority(Process.myTid())) })
        val crash = crash()
        run(23, crash, "f")
        run(21, object : media.util.ValueConsumer<Any?> { override fun accept(value: Any?) { out.add(value) } }, "v")
        val period = androidx.media3.exoplayer.source.ProgressiveMediaPeriod()
        val seek = androidx.media3.extractor.SeekMap()
        run(22, period, seek)
        val event = events.Event<Any?>(String::class.java, "e")
        // Kind 15 takes a map entry and hands the event to the handler stored as the entry's key.
        run(15, mapOf(object : events.EventHandler<Any?> { override fun handle(event: events.Event<Any?>) { out.add(event) } } to 0).entries.first(), event)
        assertEquals(listOf(10, "v", event), out)
        assertEquals(listOf(listOf(true), listOf(uri), false, listOf(Typeface.DEFAULT), listOf("f" to false), listOf(seek)),
            listOf(bundle.refreshes, bundle.loads, bundle.loadPending, fonts.typefaces, crash.flags, period.seekMaps))
    }

    @Test fun playerEventsReachListenersAndAnalytics() {
        val tracker = androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector(object : player.PlayerHandle {})
        tracker.periodQueue.firstKey = media.PeriodKey("p", 0)
        val player = PlayerCore(tracker)
        val d = AudioEventDispatcher(android.os.Handler(Looper.getMainLooper()), ComponentListener(player))
        val size = media.common.VideoDimensions(1, 2)
        val counters = com.google.android.gms.internal.ads.jN()
        run(26, d, size)
        // This form, with a format and a null third argument, sets the player's audio format.
        TaskRunnable(d, media.common.MediaFormat(), null).run()
        assertTrue(player.audioFormat != null)
        run(0, d, counters)
        run(28, d, counters)
        run(1, CallbackHolder(AudioRendererImpl(d)), AudioTrackConfig())
        // This dispatcher has no handler, and only one delivery is recorded in the end.
        run(1, CallbackHolder(AudioRendererImpl(AudioEventDispatcher(null, ComponentListener(player)))), AudioTrackConfig())
        idle()
        assertEquals(listOf(25 to media.player.VideoSizeEvent(size)), player.listeners.sent)
        assertEquals(listOf(1017, 1013, 1020), tracker.events.map { it[1] })
        // The audio format set above is null again by the end of the later runs.
        assertEquals(null, player.audioFormat)
        assertEquals(1, AudioDispatchTask.delivered.size)
    }

    /**
     * Each client gets a sender that numbers requests starting from 1; pend sends one request and
     * returns the number it used, to serve as the CSeq of the matching answer.
     */
    private fun client(uri: String) = RtspClient(Uri.parse(uri), "ua").apply { messageSender = RtspMessageObject(1, null, this) }
    private fun pend(c: RtspClient, method: Int, extra: Map<String, String> = emptyMap()): Int {
        c.messageSender.send(c.messageSender.buildRequest(method, c.sessionId, extra, c.uri))
        return c.messageSender.number - 1
    }
    /**
     * Feeds raw response lines to the client through kind 17, wrapped as an immutable list.
     */
    private fun answer(c: RtspClient, vararg lines: String) = TaskRunnable(17, RtspHolder(0, null, c), ImmutableList.copyOf(lines.toList())).run()

    @Test fun responsesAdvanceTheSession() {
        val c = client("rtsp://h/s")
        // An answer whose Public list includes DESCRIBE makes the client send DESCRIBE next, as
        // CSeq 2 with an SDP Accept header, and the answered number leaves pendingRequests.
        answer(c, "RTSP/1.0 200 OK", "CSeq: ${pend(c, 4)}", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "")
        assertEquals(listOf("DESCRIBE rtsp://h/s RTSP/1.0", "User-Agent: ua", "CSeq: 2", "Accept: application/sdp", "", ""), c.messageChannel.sent.last())
        assertEquals(null, c.pendingRequests.get(1))
        // When Public lacks DESCRIBE, the session listener gets a failure instead.
        answer(c, "RTSP/1.0 200 OK", "CSeq: ${pend(c, 4)}", "Public: OPTIONS, SETUP", "")
        assertEquals("DESCRIBE not supported.", c.sessionListener.failures.single()[0])

        // timeout=30 is in seconds and is stored as 30000 ms; state becomes 1 and one setup
        // continuation is counted.
        answer(c, "RTSP/1.0 200 OK", "CSeq: ${pend(c, 10)}", "Session: abc;timeout=30", "Transport: RTP/AVP/TCP;interleaved=0-1", "")
        assertEquals(listOf(1, "abc", 30000L, 1), listOf(c.state, c.sessionId, c.sessionTimeoutMs, c.setupContinuations))
        // npt=5.000 is 5 seconds, which reaches the playback listener as 5000000 microseconds.
        // State moves to 2, and the pending seek reads Long.MIN_VALUE + 1.
        answer(c, "RTSP/1.0 200 OK", "CSeq: ${pend(c, 6)}", "Range: npt=5.000-", "")
        assertEquals(listOf(2L, -9223372036854775807L, 5000000L), listOf(c.state.toLong(), c.pendingSeekPositionUs, c.playbackListener.started.single()[0]))
        val sent = c.messageChannel.sent.size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15000))
        answer(c, "RTSP/1.0 200 OK", "CSeq: 99", "")
        // Exactly one request went out between the count and this check: an OPTIONS carrying
        // Session abc, as the next assertion reads.
        assertEquals(sent + 1, c.messageChannel.sent.size)
        assertTrue(c.messageChannel.sent.last().containsAll(listOf("OPTIONS rtsp://h/s RTSP/1.0", "Session: abc")))
    }

    @Test fun errorsRetriesAndServerRequests() {
        val c = client("rtsp://u:p@h/s")
        // A 461 answer to a SETUP that offered UDP transport is reported as
        // UdpTransportUnsupportedException, with method and status in the message.
        answer(c, "RTSP/1.0 461 Unsupported Transport", "CSeq: ${pend(c, 10, mapOf("Transport" to "RTP/AVP;unicast"))}", "")
        assertTrue(c.errors.single() is UdpTransportUnsupportedException)
        assertEquals("SETUP 461", c.errors[0].message)

        // The user info in the URI supplies digest credentials. A 401 with a Digest challenge sets
        // mechanism 2 and resends DESCRIBE, with the user info removed from the request line and
        // an Authorization header added.
        answer(c, "RTSP/1.0 401 Unauthorized", "CSeq: ${pend(c, 2)}", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "")
        assertEquals(2, c.authenticationInfo.mechanism)
        assertTrue(c.receivedAuthorizationRequest)
        val retry = c.messageChannel.sent.last()
        assertEquals("DESCRIBE rtsp://h/s RTSP/1.0", retry[0])
        assertTrue(retry.any { (it as String).startsWith("Authorization: Digest username=\"u\", realm=\"r\", nonce=\"n\"") })
        // A second 401 for the retried request is not retried again; it fails playback with
        // DESCRIBE 401.
        answer(c, "RTSP/1.0 401 Unauthorized", "CSeq: ${c.messageSender.number - 1}", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "")
        assertTrue(c.errors.last() is PlaybackFailure)
        assertEquals("DESCRIBE 401", c.errors.last().message)

        c.sessionId = "abc"
        // A request from the server for a method the client does not serve gets a 405 that echoes
        // the server's CSeq 7 and the session id.
        answer(c, "GET_PARAMETER rtsp://h/s RTSP/1.0", "CSeq: 7", "", "")
        assertEquals(listOf("RTSP/1.0 405 Method Not Allowed", "User-Agent: ua", "CSeq: 7", "Session: abc", "", ""), c.messageChannel.sent.last())
        // The sender's counter now reads 8, one past the server's CSeq.
        assertEquals(8, c.messageSender.number)

        // A 302 redirect resends DESCRIBE to the Location URI, again with the user info removed
        // from the request line.
        answer(c, "RTSP/1.0 302 Found", "CSeq: ${pend(c, 4)}", "Location: rtsp://x:y@h2/t", "")
        assertEquals("DESCRIBE rtsp://h2/t RTSP/1.0", c.messageChannel.sent.last()[0])
    }
}
