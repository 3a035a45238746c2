// Stand-in for AndroidX (a view's one-shot pending action and a posted layout callback): called members only.
package layout

class PendingActionHolder(var action: Runnable? = null)

class NativeAdLayoutListener {
    companion object {
        @JvmField
        val posted = mutableListOf<NativeAdLayoutListener>()

        @JvmStatic
        fun runPosted(x: NativeAdLayoutListener) {
            posted.add(x)
        }
    }
}
