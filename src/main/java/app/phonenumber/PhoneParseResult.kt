/*
 * Builds the reply map for a parsed phone number, or an empty map for the caller to fill. The
 * parse constructor formats the number in E.164, international and national styles. It adds the
 * number type as a camelCase label. It also adds the country code, region code and national
 * number, the last two numbers as strings. Because the result is itself a HashMap, it can be sent
 * over a channel directly.
 */
package app.phonenumber

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/**
 * String map sent back over the channels. The parse constructor fills it with a parsed number's
 * type, formats, country and region; the kind constructor gives an empty map for the caller to fill.
 */
class PhoneParseResult(val kind: Int) : java.util.HashMap<String, Any?>() {

    constructor(util: PhoneNumberUtil, number: PhoneNumber, plugin: PhoneNumberPlugin) : this(0) {
        // The number type comes from typeLabel, for example MOBILE becomes "mobile".
        put("type", typeLabel(util.getNumberType(number)))
        put("e164", util.format(number, PhoneNumberFormat.E164))
        put("international", util.format(number, PhoneNumberFormat.INTERNATIONAL))
        put("national", util.format(number, PhoneNumberFormat.NATIONAL))
        // The numeric country code becomes a string, so code 1 becomes "1".
        put("country_code", number.countryCode.toString())
        put("region_code", util.getRegionCodeForNumber(number))
        put("national_number", number.nationalNumber.toString())
    }

    /**
     * Maps each libphonenumber type to a camelCase label; UNKNOWN and any other value fall to
     * "unknown".
     */
    private fun typeLabel(type: PhoneNumberType): String =
        when (type) {
            PhoneNumberType.FIXED_LINE -> "fixedLine"
            PhoneNumberType.MOBILE -> "mobile"
            PhoneNumberType.FIXED_LINE_OR_MOBILE -> "fixedLineOrMobile"
            PhoneNumberType.TOLL_FREE -> "tollFree"
            PhoneNumberType.PREMIUM_RATE -> "premiumRate"
            PhoneNumberType.SHARED_COST -> "sharedCost"
            PhoneNumberType.VOIP -> "voip"
            PhoneNumberType.PERSONAL_NUMBER -> "personalNumber"
            PhoneNumberType.PAGER -> "pager"
            PhoneNumberType.UAN -> "uan"
            PhoneNumberType.VOICEMAIL -> "voicemail"
            else -> "unknown"
        }
}
