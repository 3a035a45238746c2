/*
 * Writes every message at error priority under the caller's tag, whatever the message's real
 * severity.
 */
package support

object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }
}
