/*
 * Checks that IsoDateFormat renders a Date in UTC with millisecond precision and a Z suffix. It
 * also checks that ValueLookup.lookupEntry builds an entry only for string or boolean values,
 * attaching the payload stored under the same key.
 */
package app.widget

import app.analytics.PreferenceStore
import app.preferences.PreferenceEntry
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IsoDateFormatTest {
    @Test
    fun formatsUtcWithMillis() {
        // The 123 milliseconds appear as the .123 fraction before Z.
        assertEquals("2023-11-14T22:13:20.123Z", IsoDateFormat.format(Date(1700000000123)))
    }

    @Test
    fun lookupEntryReadsFlagAndPayload() {
        val store = PreferenceStore(mapOf("beta" to "variant-a", "on" to true, "n" to 3), mapOf("beta" to "{...}"))
        // A string value counts as enabled, becomes the variant and picks up its payload.
        assertEquals(PreferenceEntry("beta", true, "variant-a", "{...}"), ValueLookup.lookupEntry(store, "beta"))
        // A boolean true gives enabled with no variant and no payload.
        assertEquals(PreferenceEntry("on", true, null, null), ValueLookup.lookupEntry(store, "on"))
        // A number value and a missing key both give null.
        assertNull(ValueLookup.lookupEntry(store, "n"))
        assertNull(ValueLookup.lookupEntry(store, "missing"))
    }
}
