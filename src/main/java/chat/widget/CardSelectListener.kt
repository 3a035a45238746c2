package chat.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent

import com.example.chatbot.widget.ChatWidgetConfigureActivity

import app.widget.ChatWidgetViews

internal class CardSelectListener(
    private val cards: List<Card>,
    private val activity: ChatWidgetConfigureActivity,
    private val appWidgetId: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which indexes cards directly, so the list must be in the dialog's item order. An
        // out-of-range index throws.
        val card = cards[which]

        // commit() runs synchronously on this thread, and its false result is not checked here.
        ChatWidgetStorage.saveCard(appWidgetId, activity, card)

        val appWidgetManager = AppWidgetManager.getInstance(activity)

        // It is the responsibility of the configuration Chat Widget activity to update the appearance.
        ChatWidgetViews.updateWidget(activity, appWidgetManager, appWidgetId)

        // Finally, return the original widget ID to enable the widget
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        activity.setResult(Activity.RESULT_OK, resultValue)
        activity.finish()
    }
}
