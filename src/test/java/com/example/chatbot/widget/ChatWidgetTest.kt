/*
 * Exercises the home-screen chat widget end to end: the chat_widget channel that saves a bot card
 * and asks to pin a widget, the provider that draws a card or a hint, the configure activity that
 * binds a card to a widget id, and the launch activity that forwards a tap into the app. State is
 * shared through the chat_widget_preferences store, where the keys catalog_<bot>, request_<token>
 * and widget_<id> link bots, cards and widgets, and through image files under
 * filesDir/chat_widgets. Storage work runs on ChatWidgetStorage's executor, so drain() must run
 * before checking anything that work writes.
 */
package com.example.chatbot.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.widget.ChatWidgetViews
import chat.widget.Card
import chat.widget.ChatWidgetStorage
import com.example.chatbot.MainActivity
import com.example.chatbot.R
import com.example.chatbot.call
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.ceil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ChatWidgetTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val prefs = ctx.getSharedPreferences("chat_widget_preferences", 0)
    private val mgr = AppWidgetManager.getInstance(ctx)

    /**
     * Writes a blank ARGB PNG of the given size, creating the parent folders first, and returns
     * the same file.
     */
    private fun png(file: File, w: Int, h: Int) = file.also {
        it.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", it)
    }

    private fun drain() {
        // Waiting on an empty task makes sure every storage task queued before it has finished;
        // idling then runs the replies those tasks posted to the main thread.
        ChatWidgetStorage.executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A widget's binding is stored as JSON under widget_<id>, and its token field names the card
     * it shows; the !! fails the test if the widget is unbound.
     */
    private fun widgetToken(id: Int) = JSONObject(prefs.getString("widget_$id", null)!!).getString("token")

    /**
     * Each call registers one more widget id for the provider with the shadow manager.
     */
    private fun newWidget() = shadowOf(mgr).createWidget(ChatWidgetProvider::class.java, R.layout.chat_widget)

    @Test
    fun requestChatWidgetPreparesCardPinsAndBinds() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // The emptyHint label is blank on purpose; the test expects blank labels not to be saved.
        val args = mapOf("botId" to "b1", "name" to "Bot One", "backgroundUrl" to "https://example.invalid/b1.png",
            "backgroundFilePath" to png(File(activity.cacheDir, "b1.png"), 100, 80).path,
            "labels" to mapOf("selectTitle" to "Pick a chat", "emptyHint" to " "))
        val manual = activity.call("com.example.chatbot/chat_widget", "requestChatWidget", args)
        // Labels are saved as label_<key> before the call returns, while the card itself is
        // prepared asynchronously.
        assertEquals("Pick a chat", prefs.getString("label_selectTitle", null))
        assertFalse(prefs.contains("label_emptyHint"))
        drain()
        // Without pin support the reply is "manual": the card is saved, but the user has to add
        // the widget themselves.
        assertEquals(listOf(listOf("success", "manual")), manual.replies)
        val card = ChatWidgetStorage.loadCard(ctx, prefs.getString("catalog_b1", null)!!)!!
        assertEquals("Bot One", card.name)
        // The background file is copied into filesDir/chat_widgets under the card's imageFile
        // name.
        assertTrue(File(ctx.filesDir, "chat_widgets/${card.imageFile}").length() > 0)

        // With pinning supported, the pin callback binds the requested card to the new widget.
        shadowOf(mgr).setRequestPinAppWidgetSupported(true)
        val requested = activity.call("com.example.chatbot/chat_widget", "requestChatWidget", args)
        drain()
        assertEquals(listOf(listOf("success", "requested")), requested.replies)
        val id = mgr.getAppWidgetIds(ComponentName(ctx, ChatWidgetProvider::class.java)).single()
        // The new widget is bound to the same token that catalog_b1 points to.
        assertEquals(prefs.getString("catalog_b1", null), widgetToken(id))

        // A blank bot id fails at once, with no storage task to drain.
        assertEquals(listOf(listOf("success", "failed")), activity.call("com.example.chatbot/chat_widget", "requestChatWidget", mapOf("botId" to " ")).replies)
        val unusable = activity.call("com.example.chatbot/chat_widget", "requestChatWidget",
            mapOf("botId" to "b2", "backgroundFilePath" to File(ctx.cacheDir, "none.png").path))
        drain()
        // A background path that does not exist fails only after the storage task runs, yet the
        // bot id is still kept as pending_bot_id.
        assertEquals(listOf(listOf("success", "failed")), unusable.replies)
        assertEquals("b2", prefs.getString("pending_bot_id", null))
    }

    @Test
    fun widgetShowsCardAndOpensChatOrConfigure() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val empty = newWidget()
        val id = newWidget()
        png(File(ctx.filesDir, "chat_widgets/a.png"), 100, 80)
        // Only the second widget gets a card, so the first one stays unbound.
        ChatWidgetStorage.saveCard(id, ctx, Card("t", "b1", "Bot One", "", "a.png", 1L))
        val refreshed = activity.call("com.example.chatbot/chat_widget", "refreshChatWidgets", null)
        drain()
        assertEquals(listOf(listOf("success", null)), refreshed.replies)

        val view = shadowOf(mgr).getViewFor(id)
        assertEquals("Bot One", view.findViewById<TextView>(R.id.chat_widget_name)!!.text.toString())
        assertTrue(view.findViewById<ImageView>(R.id.chat_widget_image)!!.drawable != null)
        view.findViewById<FrameLayout>(R.id.chat_widget_root)!!.performClick()
        val chat = shadowOf(ctx).nextStartedActivity
        assertEquals(ChatWidgetLaunchActivity::class.java.name, chat.component!!.className)
        // The tap goes through ChatWidgetLaunchActivity, with a link that holds the card's bot id
        // and the widget's own id.
        assertEquals("flipped230326://widget?page=chat_widget&bot_id=b1&widget_id=$id", chat.data.toString())

        val hint = shadowOf(mgr).getViewFor(empty)
        // An unbound widget shows a hint, and tapping it opens configuration for that widget id.
        assertEquals("Tap to choose a chat", hint.findViewById<TextView>(R.id.chat_widget_name)!!.text.toString())
        hint.findViewById<FrameLayout>(R.id.chat_widget_root)!!.performClick()
        val configure = shadowOf(ctx).nextStartedActivity
        assertEquals(ChatWidgetConfigureActivity::class.java.name, configure.component!!.className)
        assertEquals(empty, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        // A tall image is cropped below the widget's height by a negative bottom padding.
        val tall = ChatWidgetViews.buildRemoteViews(ctx, null, 5, Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888), 200f, 250f)
        val image = tall.apply(ctx, FrameLayout(ctx)).findViewById<ImageView>(R.id.chat_widget_image)
        // The expected padding is 50 dp in pixels, rounded up and negated; at a density of 1.5
        // that is -75.
        assertEquals(-ceil(50 * ctx.resources.displayMetrics.density).toInt(), image!!.paddingBottom)
    }

    @Test
    fun configureBindsRequestedOrPickedCard() {
        // Cards are saved both as request_<token> JSON and with a catalog_<bot> entry pointing to
        // that token.
        prefs.edit().putString("request_t1", Card("t1", "b1", "Bot One", "", "", 1L).toJson()).putString("catalog_b1", "t1")
            .putString("request_t2", Card("t2", "b2", "Bot Two", "", "", 2L).toJson()).putString("catalog_b2", "t2").commit()
        val id = newWidget()
        fun configure(intent: Intent) = Robolectric.buildActivity(ChatWidgetConfigureActivity::class.java, intent).create().get()
        // With a requestToken extra the matching card is bound at once, and the activity finishes
        // with RESULT_OK.
        val byToken = configure(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("requestToken", "t1"))
        assertTrue(byToken.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(byToken).resultCode)
        assertEquals("t1", widgetToken(id))

        val picker = configure(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // Without a token, a picker lists the saved cards as Bot Two then Bot One, and choosing an
        // item binds that card's token.
        assertEquals(listOf("Bot Two", "Bot One"), dialog.items.map { it.toString() })
        dialog.clickOnItem(0)
        assertEquals("t2", widgetToken(id))
        // The result intent carries the widget id, as app widget configuration results do.
        assertEquals(id, shadowOf(picker).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        // An intent with no widget id gives RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure(Intent())).resultCode)
        prefs.edit().clear().commit()
        val none = configure(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // With no saved cards, a message dialog takes the picker's place and the result is
        // cancelled.
        assertEquals("Open a chat first to add it as a widget", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).resultCode)
    }

    @Test
    fun launchForwardsWidgetLinkToLauncherEntry() {
        val uri = Uri.parse("flipped230326://widget?page=chat_widget&bot_id=b1&widget_id=5")
        val launch = Robolectric.buildActivity(ChatWidgetLaunchActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).create().get()
        val next = shadowOf(launch).nextStartedActivity
        assertEquals("com.example.chatbot.Default", next.component!!.className)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(uri, next.data)
        // CLEAR_TOP with SINGLE_TOP hands the link to an existing instance of the target through
        // onNewIntent instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags)
        assertTrue(launch.isFinishing)
        val old = Intent(Intent.ACTION_VIEW, Uri.parse("examplechat://widget?page=chat_widget&bot_id=b1"))
        val refused = Robolectric.buildActivity(ChatWidgetLaunchActivity::class.java, old).create().get()
        // A link with a different scheme starts nothing, but the activity still finishes.
        assertNull(shadowOf(refused).nextStartedActivity)
        assertTrue(refused.isFinishing)
    }
}
