// Stand-in for Google datatransport (com.google.android.datatransport.runtime.firebase.transport.ClientMetrics.Builder): called members only.
package v2

import metrics.MetricsSnapshot

class MessageBuilder {
    @JvmField var header: Any? = null
    /**
     * Null here; the real builder starts it empty.
     */
    @JvmField var entries: Any? = null
    @JvmField var footer: Any? = null
    @JvmField var namespace: String = ""

    fun build(): MetricsSnapshot = MetricsSnapshot(header, entries, footer, namespace)
}
