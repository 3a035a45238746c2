/*
 * Passes a log record through the registered before-send callbacks in order and drops records
 * whose final body is blank. The callback list is copy-on-write, so iteration works on a snapshot
 * while callbacks are added.
 */
package posthog.log

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the before-send callbacks on a log record and drops records whose body is blank.
 */
internal class LogRecordFilter(
    val emptyAttributes: Map<String, Any> = emptyMap(),
    val batchSize: Int = 30,
    val maxAttributes: Int = 20,
    val maxKeyLength: Int = 50,
    val maxBodyLength: Int = 1_000,
    val flushIntervalMillis: Int = 500,
    val maxRetries: Int = 10,
) {
    private val beforeSendCallbacks = CopyOnWriteArrayList<((PostHogLogRecord) -> PostHogLogRecord)>()

    fun applyBeforeSend(record: PostHogLogRecord, onError: (Throwable) -> Unit): PostHogLogRecord? {
        // Each callback gets the previous callback's output; the first one that throws is reported
        // through onError, and the non-local return makes the whole call yield null.
        val result = beforeSendCallbacks.fold(record) { logRecord, callback ->
            try {
                callback(logRecord)
            } catch (e: Throwable) {
                onError(e)
                return null
            }
        }
        if (result.body.isBlank()) {
            return null
        }
        return result
    }
}
