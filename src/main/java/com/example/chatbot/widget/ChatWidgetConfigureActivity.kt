/*
 * Binds one app widget instance to a chat card and returns the widget id with RESULT_OK, which
 * tells the host to keep the widget. A non-blank "requestToken" extra skips the picker and loads
 * that one card directly. Otherwise the user picks from the cards stored under "catalog_"
 * preference keys, plus a pending bot if none of those cards matches it. The chosen card is saved
 * under the widget id through ChatWidgetStorage, and the widget is redrawn through ChatWidgetViews
 * before the activity finishes.
 */
package com.example.chatbot.widget

import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import app.widget.ChatWidgetViews
import chat.widget.Card
import chat.widget.ChatWidgetStorage
import pool.CardComparator

class ChatWidgetConfigureActivity : Activity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val widgetId = this.intent.getIntExtra(
			AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
		// Without a valid widget id nothing can be saved or redrawn, so the activity cancels at
		// once.
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			this.setResult(RESULT_CANCELED)
			this.finish()
			return
		}
		val requestToken = this.intent.getStringExtra("requestToken")
		// The token path always finishes here without showing a dialog, and a token whose card
		// cannot be loaded yields RESULT_CANCELED.
		if (!requestToken.isNullOrBlank()) {
			val card = ChatWidgetStorage.loadCard(this, requestToken)
			if (card != null) {
				ChatWidgetStorage.saveCard(widgetId, this, card)
				ChatWidgetViews.updateWidget(
					this, AppWidgetManager.getInstance(this), widgetId)
				val resultIntent = Intent().putExtra(
					AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
				this.setResult(RESULT_OK, resultIntent)
			} else {
				this.setResult(RESULT_CANCELED)
			}
			this.finish()
			return
		}
		val preferences = this.getSharedPreferences("chat_widget_preferences", MODE_PRIVATE)
		// Collect the cards stored under "catalog_" keys.
		val cached = preferences.all
			.filterKeys { it.startsWith("catalog_") }
			.values
			.mapNotNull { value -> (value as? String)?.let { ChatWidgetStorage.loadCard(this, it) } }
			.sortedWith(CardComparator(9))
			.toMutableList()
		val pendingBotId = preferences.getString("pending_bot_id", "").orEmpty()
		// For example, if "pending_bot_id" is "b1" and no cached card has botId "b1", a card named
		// from "pending_name" is appended after the sorted cards, falling back to "b1" when that
		// name is blank.
		if (pendingBotId.isNotBlank() && cached.none { it.botId == pendingBotId }) {
			val pendingName = preferences.getString("pending_name", "").orEmpty().ifBlank { pendingBotId }
			val pendingBackground = preferences.getString("pending_background_url", "").orEmpty()
			cached.add(
				Card("", pendingBotId, pendingName, pendingBackground, "", 0L))
		}
		// With nothing to choose, a hint is shown, and both OK and cancel finish without setting
		// RESULT_OK.
		if (cached.isEmpty()) {
			AlertDialog.Builder(this)
				.setMessage(ChatWidgetStorage.getLabel(this, "emptyHint", "Open a chat first to add it as a widget"))
				.setPositiveButton(android.R.string.ok) { _, _ -> this.finish() }
				.setOnCancelListener { this.finish() }
				.show()
			return
		}
		// The names keep the order of cached, so the `which` index in the click handler picks the
		// matching card.
		val names = cached.map { it.name }.toTypedArray()
		AlertDialog.Builder(this)
			.setTitle(ChatWidgetStorage.getLabel(this, "selectTitle", "Choose a chat"))
			.setItems(names) { dialog, which ->
				ChatWidgetStorage.saveCard(
					widgetId, this.applicationContext, cached[which])
				ChatWidgetViews.updateWidget(
					this, AppWidgetManager.getInstance(this), widgetId)
				val resultIntent = Intent().putExtra(
					AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
				this.setResult(RESULT_OK, resultIntent)
				this.finish()
			}
			.setOnCancelListener { this.finish() }
			.show()
	}

	companion object {
		const val invalidWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
	}
}
