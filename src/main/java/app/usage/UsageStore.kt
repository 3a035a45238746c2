/*
 * Keys the usage-day entries by formatted date; countKey is a long preference shared through the
 * companion object.
 */
package app.usage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's usage-days store: each day is keyed "yyyy-MM-dd", and countKey holds the days kept. */
class UsageStore {
    /**
     * Locale.US keeps the digits ASCII. The default time zone is used, so a day boundary follows
     * the device's zone.
     */
    fun dateKey(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    companion object {
        val countKey: Preferences.Key<Long> = longPreferencesKey("usage_count")
    }
}
