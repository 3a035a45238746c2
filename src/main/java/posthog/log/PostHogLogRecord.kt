/*
 * An immutable snapshot of one log line together with its trace, session, screen, flag and
 * app-state context; data class equality compares every field.
 */
package posthog.log

import java.util.concurrent.atomic.AtomicLong

/**
 * Both time fields hold nanoseconds since the Unix epoch, as strings.
 */
internal data class PostHogLogRecord(
    val body: String,
    val level: LogLevel,
    val attributes: Map<String, Any>,
    val traceId: String?,
    val spanId: String?,
    val traceFlags: Int?,
    val distinctId: String?,
    val sessionId: String?,
    val screenName: String?,
    val featureFlagKeys: List<String>,
    val appState: String?,
    val timeUnixNano: String,
    val observedTimeUnixNano: String,
) {
    /**
     * Process-wide, starting at 0 when the class loads, and never reset by this class.
     */
    internal companion object {
        /**
         * Shared by all records and incremented without locks.
         */
        val counter = AtomicLong(0)
    }
}
