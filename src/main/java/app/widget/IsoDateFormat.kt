/*
 * Builds an ISO 8601 style timestamp with milliseconds and a zone offset by hand, writing each
 * padded field into a presized StringBuilder in the time zone DateFormatUtil supplies.
 */
package app.widget

import app.util.DateFormatUtil
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs

/**
 * Formats a date as `yyyy-MM-dd'T'HH:mm:ss.SSS` in [DateFormatUtil.timeZone], followed
 * by `Z` for a zero offset or `+hh:mm` / `-hh:mm` otherwise.
 */
object IsoDateFormat {
    fun format(date: Date): String {
        val timeZone = DateFormatUtil.timeZone
        val calendar = GregorianCalendar(timeZone, Locale.US).apply { time = date }
        val offsetMillis = timeZone.rawOffset
        // The date and time fields take 23 characters, and the suffix adds 1 for Z or 6 for
        // ±hh:mm. This only presizes the builder, so a suffix different from the one the raw
        // offset predicts just makes it grow.
        val size = 4 + 1 + 2 + 1 + 2 + 1 + 2 + 1 + 2 + 1 + 2 + 1 + 3 + if (offsetMillis == 0) 1 else 6
        return StringBuilder(size).apply {
            DateFormatUtil.appendPadded(this, calendar.get(Calendar.YEAR), 4)
            append('-')
            // Calendar months are zero-based.
            DateFormatUtil.appendPadded(this, calendar.get(Calendar.MONTH) + 1, 2)
            append('-')
            DateFormatUtil.appendPadded(this, calendar.get(Calendar.DAY_OF_MONTH), 2)
            append('T')
            DateFormatUtil.appendPadded(this, calendar.get(Calendar.HOUR_OF_DAY), 2)
            append(':')
            DateFormatUtil.appendPadded(this, calendar.get(Calendar.MINUTE), 2)
            append(':')
            DateFormatUtil.appendPadded(this, calendar.get(Calendar.SECOND), 2)
            append('.')
            DateFormatUtil.appendPadded(this, calendar.get(Calendar.MILLISECOND), 3)
            // This is the offset at this instant, so it includes daylight saving, unlike the raw
            // offset used for sizing.
            val offset = timeZone.getOffset(calendar.timeInMillis)
            if (offset == 0) {
                append('Z')
            } else {
                // For example, -5:30 is -19,800,000 ms, which is -330 minutes. Integer division
                // truncates toward zero, giving -5 and -30, and abs turns them into 05 and 30
                // after the '-' sign.
                val totalOffsetMinutes = offset / 60_000
                append(if (offset >= 0) '+' else '-')
                DateFormatUtil.appendPadded(this, abs(totalOffsetMinutes / 60), 2)
                append(':')
                DateFormatUtil.appendPadded(this, abs(totalOffsetMinutes % 60), 2)
            }
        }.toString()
    }
}
