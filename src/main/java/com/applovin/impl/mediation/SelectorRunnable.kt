/*
 * Runs one chat widget request on a background executor. The pending bot fields are written first.
 * Then prepareCard copies the chosen image into files/chat_widgets under a fresh UUID token and
 * stores the card's JSON together with the bot's catalog entry. The card, or null on any failure,
 * is passed with the Result to a TaskRunnable on the UI thread, which gives the answer.
 */
package com.applovin.impl.mediation

import android.content.Context
import chat.widget.Card
import chat.widget.ChatWidgetStorage
import com.example.chatbot.MainActivity
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.UUID
import runnables.TaskRunnable

/**
 * Kind 4 prepares a chat widget request on the widget storage executor: it stores the pending bot,
 * copies the bot's image into files/chat_widgets and stores the card under a new request token, then
 * hands the card (null on any failure) to the UI thread, which answers the call.
 */
class SelectorRunnable(
    private val context: Context,
    private val botId: String,
    private val name: String,
    private val backgroundUrl: String,
    private val backgroundFilePath: String,
    private val result: MethodChannel.Result,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Other kinds do nothing here.
        if (kind != 4) {
            return
        }
        val prefs = ChatWidgetStorage.getPreferences(context)
        // Stored first, so a request that fails or is still running can be picked by hand.
        prefs.edit()
            .putString("pending_bot_id", botId)
            .putString("pending_name", name)
            .putString("pending_background_url", backgroundUrl)
            .commit()
        // Any throwable, even an Error, becomes a null card, so the UI thread always gets a chance
        // to answer.
        val card: Card? = try {
            prepareCard(prefs)
        } catch (e: Throwable) {
            null
        }
        (context as MainActivity).runOnUiThread(TaskRunnable(card, result, context, 15))
    }

    private fun prepareCard(prefs: android.content.SharedPreferences): Card? {
        // A blank path gives null before any file or token is created.
        if (backgroundFilePath.isBlank()) {
            return null
        }
        val token = UUID.randomUUID().toString()
        val source = File(backgroundFilePath)
        val dir = File(context.filesDir, "chat_widgets").apply { mkdirs() }
        // Older images stay: each widget_<id> entry keeps its own imageFile.
        val dest = File(dir, token + "." + source.extension.ifEmpty { "img" })
        // A failed copy or validation removes the partial file before returning null.
        if (!ChatWidgetStorage.copyAndValidateImage(context, source, dest)) {
            dest.delete()
            return null
        }
        // A blank name falls back to the bot id.
        val card = Card(token, botId, name.ifBlank { botId }, backgroundUrl, dest.name, System.currentTimeMillis())
        // The catalog holds the token; its readers load the card through request_<token>.
        val saved = prefs.edit()
            .putString("request_$token", card.toJson())
            .putString("catalog_$botId", token)
            .commit()
        // commit() reports whether the write succeeded; false gives null.
        return if (saved) card else null
    }
}
