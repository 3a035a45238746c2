/*
 * Static helpers reached from Java through @JvmStatic: joining parts into a string, logging errors
 * and appending numbers.
 */
package app.tasks

import android.util.Log

/** Small string helpers shared by the plug-ins. */
object StringFormatter {
    /** Joins the parts' texts with no separator. */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val sb = StringBuilder()
        // A null part is appended as the text "null".
        for (part in parts) sb.append(part)
        return sb.toString()
    }

    /** Logs prefix + message as an error under tag. */
    @JvmStatic
    fun logMessage(prefix: String, message: String?, tag: String) {
        // A null message is logged as the prefix followed by "null".
        Log.e(tag, prefix + message)
    }

    /** The prefix followed by the number, e.g. "AdMobInitializer-1". */
    @JvmStatic
    fun appendNumber(number: Int, prefix: String): String = prefix + number
}
