/*
 * Drives MainActivity under Robolectric through its intents and the Flutter method channels it
 * registers, and checks each reply that RecordingResult records. One test covers how widget deep
 * links get a widget_request_id, one covers the haptics channel and the vibrator, and one covers
 * the process-text channel from querying activities to returning their result. Replies sent from a
 * worker thread only appear after the activity's executor has drained and the main looper has
 * idled, so the tests do both before asserting.
 */
package com.example.chatbot

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.VibratorManager
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A widget link with no widget_request_id; the tests expect the activity to append one as the
     * last query parameter.
     */
    private val link = "flipped230326://widget?page=chat_widget&bot_id=b1&widget_id=5"

    @Test
    fun widgetLinkGetsFreshRequestId() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create()
        val data = controller.get().intent.data.toString()
        // Everything before the appended parameter must be the link unchanged, and the rest must
        // parse as a UUID, or fromString throws and the test fails.
        assertEquals(link, data.substringBefore("&widget_request_id="))
        UUID.fromString(data.substringAfter("&widget_request_id="))
        // onCreate keeps an id that is there, onNewIntent always renews it, other links stay.
        val withId = Intent(Intent.ACTION_VIEW, Uri.parse("$link&widget_request_id=abc"))
        // With false, as on the onCreate path, an intent that already carries an id comes back as
        // the very same object.
        assertSame(withId, MainActivity.rewriteWidgetIntent(withId, false))
        controller.newIntent(withId)
        assertNotEquals("abc", controller.get().intent.data!!.getQueryParameter("widget_request_id"))
        val other = Intent(Intent.ACTION_VIEW, Uri.parse("flipped230326://widget?page=home"))
        assertSame(other, MainActivity.rewriteWidgetIntent(other, true))
    }

    @Test
    fun startsAndHapticCallVibrates() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val engine = activity.flutterEngine!!
        val messenger = engine.dartExecutor.binaryMessenger
        // Prints the registered channel names, plug-in classes and platform view types to help
        // diagnosis; nothing here is asserted.
        println("MainActivity started.\nMethod channels: ${messenger.handlers.keys.sorted()}\nEvent channels: ${messenger.streamHandlers.keys.sorted()}" +
            "\nPlug-ins: ${engine.plugins.all.map { it.javaClass.name }}\nPlatform view types: ${engine.platformViewsController.registry.factories.keys.sorted()}")
        // A "medium" haptic replies success with null and, as the next assertions show, leaves a
        // 30 ms vibration on the default vibrator.
        assertEquals(listOf(listOf("success", null)), activity.call("com.example.chatbot/haptics", "performHaptic", mapOf("type" to "medium")).replies)
        val vibrator = (activity.getSystemService("vibrator_manager") as VibratorManager).defaultVibrator
        assertEquals(30L, shadowOf(vibrator).milliseconds)
        // Any other method name on this channel is answered with notImplemented.
        assertEquals(listOf(listOf("notImplemented")), activity.call("com.example.chatbot/haptics", "other", null).replies)
    }

    @Test
    fun processTextQueryAndAction() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.x"; name = "com.x.TranslateActivity" }
            nonLocalizedLabel = "Translate"
        }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info)
        val query = activity.call("com.example.chatbot/process_text", "ProcessText.queryTextActions", null)
        // The query is answered from the activity's executor, so waiting on an empty task and then
        // idling the main looper lets the reply land before it is checked.
        activity.executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The result maps each matching activity's class name to its label.
        assertEquals(listOf(listOf("success", mapOf("com.x.TranslateActivity" to "Translate"))), query.replies)

        val args = mapOf("id" to "com.x.TranslateActivity", "text" to "hello", "readOnly" to true)
        val done = activity.call("com.example.chatbot/process_text", "ProcessText.processTextAction", args)
        // processTextAction starts the chosen activity for a result and replies only once that
        // result comes back.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.x.TranslateActivity", started.component!!.className)
        assertEquals("hello", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT))
        assertEquals(true, started.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false))
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "HELLO"))
        assertEquals(listOf(listOf("success", "HELLO")), done.replies)
        val cancelled = activity.call("com.example.chatbot/process_text", "ProcessText.processTextAction", args)
        // A cancelled activity with no data still replies success, with null as the text.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(listOf("success", null)), cancelled.replies)
        // An id that matches no resolved activity fails with this message, a map without "id"
        // fails with "Missing arguments", and arguments that are not a map give a null message.
        assertEquals(listOf(listOf("error", "error", "Text processing activity not found", null)),
            activity.call("com.example.chatbot/process_text", "ProcessText.processTextAction", mapOf("id" to "x", "text" to "t")).replies)
        assertEquals(listOf(listOf("error", "error", "Missing arguments", null)),
            activity.call("com.example.chatbot/process_text", "ProcessText.processTextAction", mapOf("text" to "t")).replies)
        assertEquals(listOf(listOf("error", "error", null, null)), activity.call("com.example.chatbot/process_text", "ProcessText.processTextAction", listOf(1)).replies)

        // After onDestroy the executor refuses the query, which is answered at once.
        controller.destroy()
        assertEquals(listOf(listOf("success", emptyMap<String, Any>())), activity.call("com.example.chatbot/process_text", "ProcessText.queryTextActions", null).replies)
    }
}
