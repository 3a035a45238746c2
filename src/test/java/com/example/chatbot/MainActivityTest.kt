package com.example.chatbot

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.VibratorManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Records the replies a call gets: a value, [code, message] for an error, or "notImplemented". */
class Replies : MethodChannel.Result {
    val all = ArrayList<Any?>()
    override fun success(result: Any?) { all.add(result) }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { all.add(listOf(errorCode, errorMessage)) }
    override fun notImplemented() { all.add("notImplemented") }
}

/** Calls a method the way Dart does: through the engine's messenger, by channel name. */
fun MainActivity.call(channel: String, method: String, args: Any?): Replies = Replies().also {
    flutterEngine!!.dartExecutor.binaryMessenger.handlerFor("com.example.chatbot/$channel").onMethodCall(MethodCall(method, args), it)
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val link = "flipped230326://widget?page=chat_widget&bot_id=b1&widget_id=5"

    @Test
    fun widgetLinkGetsFreshRequestId() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create()
        val data = controller.get().intent.data.toString()
        assertEquals(link, data.substringBefore("&widget_request_id="))
        UUID.fromString(data.substringAfter("&widget_request_id="))
        // onCreate keeps an id that is there, onNewIntent always renews it, other links stay.
        val withId = Intent(Intent.ACTION_VIEW, Uri.parse("$link&widget_request_id=abc"))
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
        println("MainActivity started.\nMethod channels: ${messenger.handlers.keys.sorted()}\nEvent channels: ${messenger.streamHandlers.keys.sorted()}" +
            "\nPlug-ins: ${engine.plugins.all.map { it.javaClass.name }}\nPlatform view types: ${engine.platformViewsController.registry.factories.keys.sorted()}")
        assertEquals(listOf(null), activity.call("haptics", "performHaptic", mapOf("type" to "medium")).all)
        val vibrator = (activity.getSystemService("vibrator_manager") as VibratorManager).defaultVibrator
        assertEquals(30L, shadowOf(vibrator).milliseconds)
        assertEquals(listOf("notImplemented"), activity.call("haptics", "other", null).all)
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
        val query = activity.call("process_text", "ProcessText.queryTextActions", null)
        activity.executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(mapOf("com.x.TranslateActivity" to "Translate")), query.all)

        val args = mapOf("id" to "com.x.TranslateActivity", "text" to "hello", "readOnly" to true)
        val done = activity.call("process_text", "ProcessText.processTextAction", args)
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.x.TranslateActivity", started.component!!.className)
        assertEquals("hello", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT))
        assertEquals(true, started.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false))
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "HELLO"))
        assertEquals(listOf("HELLO"), done.all)
        val cancelled = activity.call("process_text", "ProcessText.processTextAction", args)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(null), cancelled.all)
        assertEquals(listOf(listOf("error", "Text processing activity not found")),
            activity.call("process_text", "ProcessText.processTextAction", mapOf("id" to "x", "text" to "t")).all)
        assertEquals(listOf(listOf("error", "Missing arguments")),
            activity.call("process_text", "ProcessText.processTextAction", mapOf("text" to "t")).all)
        assertEquals(listOf(null), activity.call("process_text", "ProcessText.processTextAction", listOf(1)).all)

        // After onDestroy the executor refuses the query, which is answered at once.
        controller.destroy()
        assertEquals(listOf(emptyMap<String, Any>()), activity.call("process_text", "ProcessText.queryTextActions", null).all)
    }
}
