// Stand-in for the PostHog analytics SDK (session manager): called members only.
package d9

class h_2 {
    fun interface SessionIdListener {
        fun onSessionIdChanged()
    }

    @JvmField
    var E: SessionIdListener? = null
}
