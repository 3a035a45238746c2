/*
 * Handles the broadcast sent when a requested widget is pinned. The token comes from the intent's
 * data path and the widget id comes from the extras. The card stored under that token is copied to
 * the new widget and drawn at once.
 */
package com.example.chatbot.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.widget.ChatWidgetViews
import chat.widget.ChatWidgetStorage

/**
 * The pin callback: flipped230326://widget/pin/<token> with the new widget's id. Binds the
 * requested card to that widget and draws it.
 */
class ChatWidgetPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val uri = intent.data
        val segments = uri?.pathSegments.orEmpty()
        // Host "widget" with path segments ["pin", "abc"] gives "abc"; any other shape gives "".
        val token = if (uri?.host == "widget" && segments.size > 1 && segments[0] == "pin") segments.last() else ""
        // A missing id or token ends the handling without any change.
        if (id == AppWidgetManager.INVALID_APPWIDGET_ID || token.isBlank()) {
            return
        }
        // If no card is stored under the token, the widget is left as it is.
        val card = ChatWidgetStorage.loadCard(context, token) ?: return
        // The card is saved before updateWidget runs, so the draw happens after the card is bound.
        ChatWidgetStorage.saveCard(id, context, card)
        ChatWidgetViews.updateWidget(context, AppWidgetManager.getInstance(context), id)
    }
}
