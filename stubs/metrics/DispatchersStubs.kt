// Stand-in for Google datatransport (com.google.android.datatransport.runtime.firebase.transport.*): called members only.
package metrics

enum class DropReason(@JvmField val number: Int) {
    /**
     * Defines only reason 1, so the library's other reasons give null from forNumber.
     */
    MESSAGE_TOO_OLD(1);

    companion object {
        @JvmStatic
        fun forNumber(number: Int): DropReason? = values().firstOrNull { it.number == number }
    }
}

/** TimeWindow: from the last upload to now. */
data class TimeWindow(val startMs: Long, val endMs: Long)

/** ClientMetrics: the window, the per-source drop counts, the footer and the namespace. */
data class MetricsSnapshot(val window: Any?, val sourceCounts: Any?, val footer: Any?, val namespace: String) {
    companion object {
        /** Read by callers before building; the default instance's sequence. */
        @JvmField var sequence: Long = 0
    }
}
