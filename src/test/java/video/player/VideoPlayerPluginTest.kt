/*
 * Drives VideoPlayerPlugin end to end through its method channel and reads the onVideoEvent
 * messages it sends on the events channel. Each test sets up a full MainActivity, so the engine,
 * the messenger and the single registered plugin are real. call() invokes a method and drains the
 * main looper; events() returns the recorded events and clears them. Players are reached through
 * playerManager.playerMap so their state can be asserted directly. The tests cover sources,
 * controls, stop and dispose, thumbnails, event forwarding, native view scaling and lifecycle
 * pausing.
 */
package video.player

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.View.MeasureSpec
import com.example.chatbot.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import r0.B_2
import r0.Format
import r0.W_2

@RunWith(RobolectricTestRunner::class)
class VideoPlayerPluginTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val engine = activity.get().flutterEngine!!
    private val messenger = engine.dartExecutor.binaryMessenger
    private val plugin = engine.plugins.all.filterIsInstance<VideoPlayerPlugin>().single()
    private val id0 = mapOf("playerId" to 0)

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Calls the plug-in as Dart does; the replies arrive in the returned list. */
    private fun call(method: String, args: Map<String, Any?> = id0): List<Any?> {
        // Every outcome becomes one entry: the result, "code: message" for an error, or
        // "notImplemented", so tests compare plain lists.
        val replies = mutableListOf<Any?>()
        messenger.handlerFor("com.light.iher_video_helper/methods")!!.onMethodCall(MethodCall(method, args),
            object : MethodChannel.Result {
                override fun success(result: Any?) { replies.add(result) }
                override fun error(code: String?, message: String?, details: Any?) { replies.add("$code: $message") }
                override fun notImplemented() { replies.add("notImplemented") }
            })
        // Draining the looper lets work posted to the main thread finish before the replies are
        // read.
        idle()
        return replies
    }

    /** The events sent to Dart since the last look, as "playerId event data". */
    private fun events(): List<String> {
        // Each sent entry holds channel, method and arguments; only onVideoEvent on the events
        // channel is kept.
        val sent = messenger.sent.filter { it[0] == "com.light.iher_video_helper/events" && it[1] == "onVideoEvent" }
        // Clearing makes each call return only what arrived since the previous one, which
        // newPlayer relies on to drop its setup events.
        messenger.sent.clear()
        // For example, "0 stateChanged {state=buffering}" for player 0.
        return sent.map { (it[2] as Map<*, *>).let { m -> "${m["playerId"]} ${m["event"]} ${m["data"]}" } }
    }

    private fun source(id: Int, type: String, source: String) =
        call("setSource", mapOf("playerId" to id, "sourceType" to type, "source" to source))

    /**
     * Creates a player, gives it an asset source and discards the resulting events, then returns
     * the object stored in playerMap.
     */
    private fun newPlayer(): y0.w_2 {
        val id = call("createPlayer").single() as Int
        source(id, "asset", "videos/a.mp4")
        events()
        return plugin.playerManager.playerMap[id]!!.player
    }

    /**
     * Tests call this before play, and it leads to a "ready" state event; the same call with g(4)
     * in place of g(3) produces "ended".
     */
    private fun ready(p: y0.w_2) = p.v0(p.f0.g(3), 0, false, 4, 0L, -1, false)

    @Test
    fun createPlayerAndSetSource() {
        // Ids are handed out from 0 upwards.
        assertEquals(listOf<Any?>(0), call("createPlayer"))
        assertEquals(listOf<Any?>(1), call("createPlayer"))
        val p = plugin.playerManager.playerMap[0]!!.player
        fun uri() = p.o.single().item.localConfiguration.uri.toString()
        assertEquals(listOf(null), source(0, "asset", "videos/a.mp4"))
        assertEquals("asset:///flutter_assets/videos/a.mp4", uri())
        assertEquals(listOf("0 stateChanged {state=buffering}"), events())
        source(0, "file", "/sdcard/v.mp4")
        assertEquals("file:///sdcard/v.mp4", uri())
        source(0, "network", "https://example.com/v.mp4")
        assertEquals("https://example.com/v.mp4", uri())
        // Any missing argument among the three gives a single INVALID_ARGS reply.
        assertEquals(listOf("INVALID_ARGS: Missing playerId, sourceType, or source"), call("setSource"))
    }

    @Test
    fun controlsReachThePlayer() {
        val p = newPlayer()
        ready(p)
        call("play")
        assertTrue(p.X())
        call("pause")
        assertFalse(p.X())
        call("seek", mapOf("playerId" to 0, "positionMs" to 5000))
        call("setLoop", mapOf("playerId" to 0, "loop" to true))
        call("setVolume", mapOf("playerId" to 0, "volume" to 0.5))
        assertEquals(listOf(null), call("setPlaybackSpeed", mapOf("playerId" to 0, "speed" to 1.5)))
        // The seek reads back as 5000L, setLoop true shows as 1 in C, volume as 0.5f, and speed
        // 1.5 lands in the first field with 1f in the second.
        assertEquals(listOf(5000L, 1, 0.5f, 1.5f, 1f), listOf(p.S(), p.C, p.volume, p.f0.o.a, p.f0.o.b))
        // An unknown id answers success and touches nothing.
        assertEquals(listOf(null), call("play", mapOf("playerId" to 9)))
        // Methods that need a value name it after playerId in the error; the others name playerId
        // alone.
        val methods = listOf("play", "pause", "stop", "seek", "setLoop", "setVolume", "setPlaybackSpeed", "disposePlayer")
        assertEquals(
            listOf("", "", "", " or positionMs", " or loop", " or volume", " or speed", "").map { "INVALID_ARGS: Missing playerId$it" },
            methods.flatMap { call(it, emptyMap()) })
    }

    @Test
    fun stopEmptiesThePlaylistAndDisposeReleases() {
        val p = newPlayer()
        call("seek", mapOf("playerId" to 0, "positionMs" to 3000))
        assertEquals(listOf(null), call("stop"))
        // After stop the playlist is empty, Y() is 1, the position is back to 0, and E is 1.
        assertEquals(listOf(true, 1, 0L, 1), listOf(p.o.isEmpty() && p.f0.a.p(), p.Y(), p.S(), p.E))
        val message = p.k.handled.single()
        assertEquals(listOf(20, 0, 1, p.I), listOf(message.what, message.arg1, message.arg2, message.obj))
        assertEquals(listOf("0 stateChanged {state=idle}"), events())

        assertEquals(listOf(null), call("disposePlayer"))
        // Dispose releases the player, removes all its listeners and drops it from the map. A
        // later play on id 0 still answers success without reaching the released player.
        assertTrue(p.released && p.l_2.listeners.isEmpty())
        assertNull(plugin.playerManager.playerMap[0])
        assertEquals(listOf(null), call("play"))
        assertFalse(p.X())
        // Ids are not reused: the next player gets 1 even though 0 was freed.
        assertEquals(listOf<Any?>(1), call("createPlayer"))
    }

    @Test
    fun extractThumbnail() {
        val out = File(activity.get().cacheDir, "t.jpg").path
        // Only /sdcard/v.mp4 has a frame at time 0, so extraction from the other path fails.
        ShadowMediaMetadataRetriever.addFrame("/sdcard/v.mp4", 0L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        fun extract(path: String, output: String?): List<Any?> {
            val replies = call("extractThumbnail", mapOf("path" to path, "outputPath" to output))
            // Extraction replies off the main thread, so the helper polls up to 500 times with 10
            // ms sleeps, about five seconds, before returning.
            repeat(500) { if (replies.isEmpty()) { Thread.sleep(10); idle() } }
            return replies
        }
        assertEquals(listOf(out), extract("/sdcard/v.mp4", out))
        assertTrue(File(out).length() > 0)
        assertEquals(listOf("THUMBNAIL_ERROR: Could not extract a frame from /sdcard/x.mp4"), extract("/sdcard/x.mp4", out))
        // A missing outputPath is rejected with an immediate reply, without any polling.
        assertEquals(listOf("INVALID_ARGS: Missing path or outputPath"), call("extractThumbnail", mapOf("path" to "/sdcard/v.mp4")))
        // Unknown methods answer notImplemented.
        assertEquals(listOf("notImplemented"), call("foo"))
    }

    @Test
    fun playerEventsReachDart() {
        val p = newPlayer()
        val listener = plugin.playerManager.playerMap[0]!!.playerListener
        // The seek before ready sets 1500, which every later position event reports.
        p.durationMs = 10000
        call("seek", mapOf("playerId" to 0, "positionMs" to 1500))
        ready(p)
        call("play")
        // The expected list shows two position events during these 200 ms of playing.
        idle(200)
        call("pause")
        // No further position events follow in the 400 ms after pause.
        idle(400)
        p.M = Format(1920, 1080, 1f)
        // Two calls to l give a single firstFrameRendered event, followed by the size taken from
        // M.
        listener.l()
        listener.l()
        p.v0(p.f0.g(4), 0, false, 4, 0L, -1, false)
        // An error coded 2001 with no message is reported with the message "Unknown error".
        listener.s(B_2(null, 2001))
        idle()
        assertEquals(listOf(
            "0 stateChanged {state=ready}", "0 durationChanged {durationMs=10000}",
            "0 stateChanged {state=playing}", "0 positionChanged {positionMs=1500}", "0 positionChanged {positionMs=1500}",
            "0 stateChanged {state=paused}",
            "0 firstFrameRendered {}", "0 videoSizeChanged {width=1920, height=1080}",
            "0 stateChanged {state=ended}", "0 completed {}",
            "0 error {code=2001, message=Unknown error}"), events())
    }

    @Test
    fun nativeVideoViewAttachesAndScales() {
        val p = newPlayer()
        val factory = engine.platformViewsController.registry.factories["com.light.iher_video_helper/native_video_view"]!!
        assertSame(StandardMessageCodec.INSTANCE, factory.createArgsCodec)
        // For a 1920×1080 video in a 1080×1920 view, cover scales x by (1920/1080)/(1080/1920) ≈
        // 3.16049 and contain scales y by (1080/1920)² ≈ 0.31641. Here fitWidth matches contain,
        // fitHeight matches cover, and any other fit leaves the identity.
        val scales = mapOf("cover" to listOf(3.16049f, 1f), "contain" to listOf(1f, 0.31641f),
            "fitWidth" to listOf(1f, 0.31641f), "fitHeight" to listOf(3.16049f, 1f), "other" to listOf(1f, 1f))
        for ((fit, scale) in scales) {
            val view = factory.create(activity.get(), 1, mapOf("playerId" to 0, "fit" to fit)) as VideoPlayerView
            // Each view installs a SurfaceListenerProxy on its TextureView and hands that view to
            // the player; the proxy delegates to the player's own listener.
            val proxy = view.textureView.surfaceTextureListener as SurfaceListenerProxy
            assertSame(view.textureView, p.S)
            assertSame(p.v, proxy.delegate)
            view.view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            view.view.layout(0, 0, 1080, 1920)
            // Delivering the video size to every player listener triggers the transform for the
            // 1080×1920 layout.
            p.l_2.listeners.forEach { it.E(W_2(1920, 1080, 1f)) }
            val values = FloatArray(9).also { view.textureView.getTransform(null).getValues(it) }
            // Values are rounded to five decimals before comparing.
            assertEquals(fit, scale, listOf(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]).map { Math.round(it * 1e5f) / 1e5f })
            val texture = SurfaceTexture(0)
            proxy.onSurfaceTextureUpdated(texture)
            // Two frame updates produce a single surfaceFrameReady event.
            proxy.onSurfaceTextureUpdated(texture)
            idle()
            assertEquals(listOf("0 surfaceFrameReady {}"), events())
            view.dispose()
            // Dispose clears the player's texture and output, empties the container and
            // unregisters the view's listener, so each loop round starts from a clean player.
            assertTrue(p.S == null && p.videoOutput == null && view.container.childCount == 0)
            assertFalse(p.l_2.listeners.contains(view.eventListener))
        }
    }

    @Test
    fun activityPausesPlayingPlayersAndEngineDetachReleases() {
        val p0 = newPlayer()
        val p1 = newPlayer()
        ready(p0)
        ready(p1)
        // Only player 0 plays, because call defaults to id 0.
        call("play")
        events()
        activity.pause()
        idle()
        // Pausing the activity pauses only players that were playing and records their ids.
        assertEquals(setOf(0), plugin.playerManager.pausedPlayerIds)
        assertEquals(listOf("0 stateChanged {state=paused}"), events())
        activity.resume()
        idle()
        // Resume restarts exactly the recorded players and empties the set; player 1 stays paused.
        assertEquals(listOf(true, false, true), listOf(p0.X(), p1.X(), plugin.playerManager.pausedPlayerIds.isEmpty()))
        assertEquals(listOf("0 stateChanged {state=playing}", "0 positionChanged {positionMs=0}"), events())

        // Destroying the engine releases every player, removes the method handler and clears the
        // sink's channel, and no events arrive afterwards.
        engine.destroy()
        assertTrue(p0.released && p1.released && plugin.playerManager.playerMap.isEmpty())
        assertNull(messenger.handlerFor("com.light.iher_video_helper/methods"))
        assertNull(VideoEventSink.channel)
        idle(1000)
        assertEquals(emptyList<String>(), events())
    }
}
