/*
 * Forwards a widget click URI to this app's launcher activity, and the activity finishes itself on
 * every path. A URI that fails the scheme, host, "page" or "bot_id" checks is dropped without any
 * message.
 */
package com.example.chatbot.widget

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log

class ChatWidgetLaunchActivity : Activity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		try {
			val incomingUri = this.intent.data ?: return
			if (incomingUri.scheme != "flipped230326" ||
			    incomingUri.host != "widget" ||
			    incomingUri.getQueryParameter("page") != "chat_widget") return
			if (incomingUri.getQueryParameter("bot_id").isNullOrBlank()) return

			// A null launch intent means the package has no enabled launcher entry to forward to.
			val launchIntent = this.packageManager.getLaunchIntentForPackage(this.packageName)
			if (launchIntent == null) {
				Log.e("ChatWidget", "No enabled app launcher entry")
				return
			}
			Log.i("ChatWidget", "Forward widget click to ${launchIntent.component?.className}")
			// The launch intent is turned into a VIEW intent that carries the original URI.
			launchIntent.action = Intent.ACTION_VIEW
			launchIntent.removeCategory(Intent.CATEGORY_LAUNCHER)
			launchIntent.data = incomingUri
			// SINGLE_TOP with CLEAR_TOP reuses an existing instance and clears the activities
			// above it.
			launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
				Intent.FLAG_ACTIVITY_SINGLE_TOP or
				Intent.FLAG_ACTIVITY_CLEAR_TOP
			this.startActivity(launchIntent)
		} catch (error: ActivityNotFoundException) {
			Log.e("ChatWidget", "Widget launcher entry unavailable", error)
		} finally {
			// Running finish in finally covers the early returns as well as the caught failure.
			this.finish()
		}
	}
}
