// Stand-in for ExoPlayer (androidx.media3.common.util.Consumer, Assertions, Util): called members only.
package media.util

interface ValueConsumer<T> {
    fun accept(value: T)
}

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}

object MediaUtil {
    /** The unset time (-9223372036854775807) passes through unchanged. */
    @JvmStatic
    fun msToUs(timeMs: Long): Long = u0.q_2.K(timeMs)
}
