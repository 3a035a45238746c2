// Stand-in for an ads SDK event dispatcher (a session whose listener takes a flag): called members only.
package app.ads

class AdSession {
    @JvmField val listener = Listener()

    /** Records each flag it is given. */
    class Listener {
        @JvmField val changes = mutableListOf<Boolean>()

        fun onChanged(value: Boolean) {
            changes.add(value)
        }
    }
}
