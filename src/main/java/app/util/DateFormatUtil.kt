/*
 * Shared pieces of date formatting: a fixed UTC time zone and zero-padding of date fields.
 */
package app.util

import java.util.TimeZone

/** Helpers of the ISO-8601 date formatting. */
object DateFormatUtil {
    @JvmField
    val timeZone: TimeZone = TimeZone.getTimeZone("UTC")

    /** Appends value left-padded with '0' to length characters; longer values are not cut. */
    @JvmStatic
    fun appendPadded(sb: StringBuilder, value: Int, length: Int) {
        val digits = value.toString()
        // Pads only up to the given length: value 7 with length 3 gives "007", while 1234 with
        // length 2 stays "1234".
        for (i in digits.length until length) {
            sb.append('0')
        }
        sb.append(digits)
    }
}
