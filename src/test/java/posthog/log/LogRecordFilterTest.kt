/*
 * Checks that LogRecordFilter drops a record whose body is only whitespace by returning null, and
 * passes any other record through as the same object, without ever calling the supplied callback.
 */
package posthog.log

import org.junit.Assert.*
import org.junit.Test

class LogRecordFilterTest {
    private fun record(body: String) =
        PostHogLogRecord(body, LogLevel.INFO, emptyMap(), null, null, null, null, null, null, emptyList(), null, "1", "1")

    @Test fun dropsRecordsWithBlankBody() {
        val r = record("hi")
        assertSame(r, LogRecordFilter().applyBeforeSend(r) { fail() })
        assertNull(LogRecordFilter().applyBeforeSend(record(" \n")) { fail() })
    }
}
