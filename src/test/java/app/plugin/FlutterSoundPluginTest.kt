/*
 * Checks how the sound plugin binds its background-service, player and recorder channels when a
 * host starts. A second host start must reuse the same player manager and session table while
 * rebinding the manager's channel to the new engine's messenger. The second test drives a player
 * controller and reads the progress message it sends on the player channel.
 */
package app.plugin

import com.example.chatbot.call
import com.example.chatbot.startHost
import app.player.PlayerEngine
import com.google.android.gms.internal.mlkit_vision_face_bundled.r0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlutterSoundPluginTest {
    @Test
    fun channelsAreBoundAtEngineAndActivityAttach() {
        val host = startHost()
        val messenger = host.flutterEngine!!.dartExecutor.binaryMessenger
        assertTrue(messenger.handlerFor("xyz.canardoux.flutter_sound_bgservice") is s7.c_2)
        val player = SoundManager.playerManager
        assertSame(player, messenger.handlerFor("xyz.canardoux.flutter_sound_player"))
        assertSame(SoundManager.recorderManager, messenger.handlerFor("xyz.canardoux.flutter_sound_recorder"))
        // The player manager reports kind 0 and the recorder manager kind 1.
        assertEquals(listOf(0, 1), listOf(player.kind, SoundManager.recorderManager.kind))
        assertSame(host.applicationContext, r0_2.a)
        // The table is captured before the second start, so the identity check below shows it
        // survives that start.
        val sessions = player.sessions!!
        // Even a player method name with no arguments answers notImplemented here, and it is the
        // only reply.
        assertEquals(listOf("notImplemented"), host.call("xyz.canardoux.flutter_sound_player", "startPlayer").replies.single())

        val again = startHost()
        assertSame(player, SoundManager.playerManager)
        assertSame(sessions, player.sessions)
        // The manager keeps its identity, but its channel now points at the newest engine's
        // messenger.
        assertSame(again.flutterEngine!!.dartExecutor.binaryMessenger, player.channel!!.messenger)
    }

    @Test
    fun playerControllerReportsProgressAndStatus() {
        startHost()
        val controller = SoundPlayerController().apply { player = PlayerEngine() }
        controller.sendProgress(1500, 60000)
        // Position and duration arrive widened to Long, next to a player status of 0.
        val progress = mapOf<String, Any>("position" to 1500L, "duration" to 60000L, "playerStatus" to 0)
        val sent = SoundManager.playerManager.channel!!.invoked.last()
        assertEquals(listOf("updateProgress", progress), sent.toList())
        assertEquals(0, controller.status)
        // reset releases the engine exactly once.
        controller.reset()
        assertEquals(1, controller.player.releaseCount)
        assertSame(SoundManager.playerManager, controller.manager)
    }
}
