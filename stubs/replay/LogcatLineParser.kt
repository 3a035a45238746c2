// Stand-in for the PostHog replay SDK (its logcat line parser): called members only.
package replay

import records.QuadRecord
import java.util.Calendar
import java.util.GregorianCalendar

/** Parses threadtime logcat lines; the date, time and pids may be missing. */
class LogcatLineParser {
    /** (time or null, priority letter, tag, message), or null when the line does not match. */
    fun parse(line: String): QuadRecord? {
        val m = PATTERN.matchEntire(line) ?: return null
        val g = m.groupValues
        val time = if (g[1].isEmpty()) null else GregorianCalendar().apply {
            set(Calendar.MONTH, g[1].toInt() - 1)
            set(Calendar.DAY_OF_MONTH, g[2].toInt())
            set(Calendar.HOUR_OF_DAY, g[3].toInt())
            set(Calendar.MINUTE, g[4].toInt())
            set(Calendar.SECOND, g[5].toInt())
            set(Calendar.MILLISECOND, g[6].toInt())
        }
        return QuadRecord(time, g[7], g[8], g[9])
    }

    companion object {
        private val PATTERN = Regex(
            """^(?:(\d\d)-(\d\d)\s+(\d\d):(\d\d):(\d\d)\.(\d{3})\s+\d+\s+\d+\s+)?([VDIWEFA])\s+([^:]*?)\s*:\s?(.*)$"""
        )
    }
}
