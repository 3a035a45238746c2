/*
 * Turns a widget's saved preferences into RemoteViews and hands them to the AppWidgetManager.
 * updateWidget resolves a Card from preferences. buildSizedRemoteViews decodes the card's image
 * once and asks buildRemoteViews for one layout per reported size, or for a landscape/portrait
 * pair. buildRemoteViews sets the name, the cropped image and the tap target, and every sized
 * layout shares the same bitmap. Without a card, or when the card's image can't be loaded, the tap
 * target is the configure screen instead of the chat.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import android.widget.RemoteViews
import chat.widget.Card
import chat.widget.ChatWidgetStorage
import com.example.chatbot.R
import com.example.chatbot.widget.ChatWidgetConfigureActivity
import com.example.chatbot.widget.ChatWidgetLaunchActivity
import java.io.File
import kotlin.math.ceil

/**
 * RemoteViews construction and refresh for the chat widget.
 */
object ChatWidgetViews {

    /**
     * Builds the widget for one size. Without a card or image, a tap opens the
     * configure screen; otherwise it opens the chat for the card's bot.
     */
    fun buildRemoteViews(
        context: Context,
        card: Card?,
        widgetId: Int,
        displayBitmap: Bitmap?,
        widgetWidth: Float,
        widgetHeight: Float,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.chat_widget)

        // Without a card, a stored label is shown, and the given hint text is used when no label
        // is stored.
        val displayName = card?.name
            ?: ChatWidgetStorage.getLabel(context, "configureHint", "Tap to choose a chat")

        views.setTextViewText(R.id.chat_widget_name, displayName)

        if (displayBitmap != null) {
            views.setImageViewBitmap(R.id.chat_widget_image, displayBitmap)

            // The image is scaled to the widget's width; the part below the widget's
            // height is cropped with a negative bottom padding, keeping it top-aligned.
            val cardHeightDp = widgetWidth.toDouble() * displayBitmap.height / displayBitmap.width
            // For example, a 300 dp wide widget showing a 600x400 px bitmap makes the image
            // 300*400/600 = 200 dp tall, so a 150 dp tall widget overflows by 50 dp. An image
            // shorter than the widget gives 0.
            val overflowDp = (cardHeightDp - widgetHeight).coerceAtLeast(0.0)
            // Converts the dp overflow to pixels and rounds up so no overflowing row stays
            // visible: 50 dp at density 2.75 is 137.5, so 138 px. The cap keeps the value within
            // Int range.
            val paddingBottom = ceil(overflowDp * context.resources.displayMetrics.density)
                .coerceAtMost(65536.0)
                .toInt()

            // The negative bottom padding pushes the image's lower edge past the view bounds, so
            // the overflow is clipped.
            views.setViewPadding(R.id.chat_widget_image, 0, 0, 0, -paddingBottom)
        }

        val launchIntent: Intent
        // The chat launch needs both a card and a decoded bitmap. A card whose image is missing or
        // failed to decode still opens the configure screen.
        if (card != null && displayBitmap != null) {
            launchIntent = Intent(context, ChatWidgetLaunchActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                // The bot id and widget id travel as query parameters of the data URI read by the
                // launch activity.
                data = Uri.Builder()
                    .scheme("flipped230326")
                    .authority("widget")
                    .appendQueryParameter("page", "chat_widget")
                    .appendQueryParameter("bot_id", card.botId)
                    .appendQueryParameter("widget_id", widgetId.toString())
                    .build()
                // NEW_TASK is needed because the activity is started from outside an activity
                // context. CLEAR_TOP drops activities above an existing instance of the launch
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        } else {
            launchIntent = Intent(context, ChatWidgetConfigureActivity::class.java).apply {
                // A per-widget data URI keeps each widget's intent distinct under
                // Intent.filterEquals, so PendingIntents for different widgets are not merged.
                data = Uri.parse("examplechat://widget/configure/$widgetId")
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            }
        }

        // Using widgetId as the request code gives each widget its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, and FLAG_IMMUTABLE is
        // mandatory when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(
            context,
            widgetId,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        views.setOnClickPendingIntent(R.id.chat_widget_root, pendingIntent)

        return views
    }

    /**
     * Provides per-size RemoteViews (API 31+) so the launcher can pick the layout that
     * best fits the widget's current size; otherwise falls back to a landscape/portrait
     * pair built from the min/max width and height options.
     */
    fun buildSizedRemoteViews(widgetId: Int, context: Context, card: Card?): RemoteViews {
        // Only the file-name part of imageFile is used, resolved inside the app's chat_widgets
        // directory, so any directories in the stored path are ignored. Any exception while
        // decoding leaves the bitmap null.
        val bitmap = if (card != null && card.imageFile.isNotBlank()) {
            try {
                val dir = File(context.filesDir, "chat_widgets")
                dir.mkdirs()
                val path = File(dir, File(card.imageFile).name).path
                ChatWidgetStorage.decodeSampledBitmap(context, path)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // Widget id 0 gets empty options, so the fallback below uses its 200 dp defaults.
        val options = if (widgetId == 0) Bundle.EMPTY
        else AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Drops sizes with non-finite or non-positive dimensions and removes duplicates, since
            // sizes become map keys. At most 16 are kept, the limit the sized RemoteViews
            // constructor accepts.
            val sizes = options.getParcelableArrayList<SizeF>(AppWidgetManager.OPTION_APPWIDGET_SIZES)
                ?.filter { it.width.isFinite() && it.height.isFinite() && it.width > 0 && it.height > 0 }
                ?.distinct()
                ?.take(16)
            if (!sizes.isNullOrEmpty()) {
                return RemoteViews(sizes.associateWith { size ->
                    buildRemoteViews(context, card, widgetId, bitmap, size.width, size.height)
                })
            }
        }

        val minW = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 200).coerceAtLeast(1)
        val maxW = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, minW).coerceAtLeast(minW)
        val minH = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 200).coerceAtLeast(1)
        val maxH = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, minH).coerceAtLeast(minH)
        // Each max is forced to be at least its min. Landscape pairs max width with min height,
        // and portrait pairs min width with max height. For example, options of 150..300 wide and
        // 100..250 tall give 300x100 and 150x250.
        return RemoteViews(
            buildRemoteViews(context, card, widgetId, bitmap, maxW.toFloat(), minH.toFloat()),
            buildRemoteViews(context, card, widgetId, bitmap, minW.toFloat(), maxH.toFloat()),
        )
    }

    /**
     * Resolves the card through three fallbacks: a full card stored under widget_<id>, then the
     * catalog card for the widget's stored bot id, then a minimal Card built from the stored name
     * and background URL. With no bot id stored, the card stays null and the widget shows the
     * configure hint.
     */
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val prefs = ChatWidgetStorage.getPreferences(context)
        val prefsKey = "widget_$widgetId"
        var card = ChatWidgetStorage.parseCard(prefs.getString(prefsKey, null))
        if (card == null) {
            val botId = prefs.getString("bot_id_$widgetId", "") ?: ""
            if (botId.isNotBlank()) {
                val cardJson = prefs.getString("catalog_$botId", null)
                card = cardJson?.let { ChatWidgetStorage.loadCard(context, it) }
                if (card == null) {
                    val name = prefs.getString("name_$widgetId", "") ?: ""
                    val bgUrl = prefs.getString("background_url_$widgetId", "") ?: ""
                    // A blank stored name falls back to the bot id, so the widget always shows
                    // some text.
                    card = Card("", botId, name.ifBlank { botId }, bgUrl, "", 0L)
                }
            }
        }
        val views = buildSizedRemoteViews(widgetId, context, card)
        appWidgetManager.updateAppWidget(widgetId, views)
    }
}
