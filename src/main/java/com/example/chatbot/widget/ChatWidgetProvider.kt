/*
 * Redraws chat widgets through ChatWidgetViews whenever the system asks for an update or a
 * widget's options change. All drawing goes through the single updateWidget call, one widget id at
 * a time.
 */
package com.example.chatbot.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import app.widget.ChatWidgetViews

/** The home-screen chat widget: each widget is drawn from its stored card. */
class ChatWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each id is drawn on its own, so a batch update is handled the same way as a single one.
        for (id in appWidgetIds) {
            ChatWidgetViews.updateWidget(context, appWidgetManager, id)
        }
    }

    // The sizes are read from the options, so a resize redraws the widget.
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        ChatWidgetViews.updateWidget(context, appWidgetManager, appWidgetId)
    }
}
