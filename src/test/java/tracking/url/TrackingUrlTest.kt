/*
 * Checks that buildUrl appends new parameters after an existing query with an ampersand and keeps
 * the original parameter first.
 */
package tracking.url

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingUrlTest {
    @Test fun appendsParametersToExistingQuery() {
        assertEquals("https://t.example/px?a=1&ev=open", TrackingUrl("https://t.example/px?a=1").buildUrl(mapOf("ev" to "open")))
    }
}
