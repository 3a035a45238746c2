/*
 * Drives the phone-number plugin through a started host: each test sends method calls on one
 * channel and checks the single reply each call produces. A success reply is a list of the word
 * "success" and a result map. An error reply lists "error", a code, a message and a null detail.
 * An unknown method answers "notImplemented". normalizeDigits is checked on its own because the
 * region masks have the same digit-to-zero form as its output.
 */
package app.phonenumber

import com.example.chatbot.call
import com.example.chatbot.startHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneNumberPluginTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own host and
     * no channel state carries over.
     */
    private val host = startHost()

    /**
     * Every call goes to the same channel name. args defaults to null for methods that take none,
     * such as get_all_supported_regions and the unknown method.
     */
    private fun call(method: String, args: Any? = null) = host.call("com.bottlepay/flutter_libphonenumber_android", method, args)

    @Test
    fun parseAnswersTheNumberOrItsError() {
        val parsed = mapOf(
            "type" to "fixedLine", "e164" to "+4930123456", "international" to "+49 30 123456", "national" to "030 123456",
            "country_code" to "49", "region_code" to "DE", "national_number" to "30123456",
        )
        // A null region is accepted because the leading +49 fixes the country as DE. The national
        // form carries a leading 0 (030 123456), which national_number leaves out.
        assertEquals(listOf("success", parsed), call("parse", mapOf("region" to null, "phone" to "+49 30 123456")).replies.single())
        // An empty phone string is rejected as a parameter error, not as an invalid number like
        // the cases below.
        assertEquals(listOf("error", "InvalidParameters", "Invalid 'phone' parameter.", null), call("parse", mapOf("phone" to "")).replies.single())
        // Both a short +1 number and plain words answer InvalidNumber, with the input echoed into
        // the message.
        for (phone in listOf("+1 555 0000", "not a number")) {
            assertEquals(listOf("error", "InvalidNumber", "Number $phone is invalid", null), call("parse", mapOf("phone" to phone)).replies.single())
        }
    }

    @Test
    fun formatFormatsAsTyped() {
        // With region US and no leading +, the digits come back in national style, with the area
        // code in parentheses.
        assertEquals(listOf("success", mapOf("formatted" to "(415) 555-2671")), call("format", mapOf("region" to "US", "phone" to "4155552671")).replies.single())
        // A leading + with no region gives international style: +1, then a space, then
        // dash-separated groups.
        assertEquals(listOf("success", mapOf("formatted" to "+1 415-555-2671")), call("format", mapOf("phone" to "+14155552671")).replies.single())
        assertEquals(listOf("error", "InvalidParameters", "Invalid 'string' parameter.", null), call("format", mapOf("region" to "US")).replies.single())
    }

    @Test
    fun allSupportedRegionsHaveCodesExamplesAndMasks() {
        // await() returns the whole reply list, and index 1 holds the result map keyed by region
        // code.
        val regions = call("get_all_supported_regions").await()[1] as Map<*, *>
        assertEquals(245, regions.size)
        val gb = mapOf(
            "phoneCode" to "44", "countryName" to "United Kingdom",
            "exampleNumberMobileNational" to "07400 123456", "exampleNumberFixedLineNational" to "0121 234 5678",
            "phoneMaskMobileNational" to "00000 000000", "phoneMaskFixedLineNational" to "0000 000 0000",
            "exampleNumberMobileInternational" to "+44 7400 123456", "exampleNumberFixedLineInternational" to "+44 121 234 5678",
            "phoneMaskMobileInternational" to "+00 0000 000000", "phoneMaskFixedLineInternational" to "+00 000 000 0000",
        )
        // Each mask equals its example number with every digit turned to 0; for example, +44 121
        // 234 5678 becomes +00 000 000 0000.
        assertEquals(gb, regions["GB"])
        assertEquals(listOf("notImplemented"), call("unknown").replies.single())
    }

    @Test
    fun normalizeDigitsMasksEveryDigit() {
        // Only digits change; the plus sign, space and dash stay in place.
        assertEquals("+0 000-000", PhoneNumberPlugin.normalizeDigits("+1 415-555"))
    }
}
