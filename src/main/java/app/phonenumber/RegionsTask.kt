/*
 * The Runnable has two uses, chosen by kind. Kind 0 walks every supported region in sorted order
 * and builds one map per region. Each map holds the dialling code, the country name, and example
 * numbers and masks for mobile and fixed-line numbers in national and international format. The
 * result is posted to the main looper, which answers the call. Every other kind only answers
 * success(null).
 */
package app.phonenumber

import android.os.Handler
import android.os.Looper
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType
import io.flutter.plugin.common.MethodChannel
import java.util.Locale

/**
 * Kind 0 builds the supported-regions map for PhoneNumberPlugin off the main thread and posts it
 * to the main looper. Any other kind (2: chat widgets refreshed) answers success(null).
 */
class RegionsTask(val first: Any?, val second: Any?, val kind: Int) : Runnable {
    constructor(plugin: PhoneNumberPlugin, result: MethodChannel.Result) : this(plugin, result, 0)

    constructor(result: MethodChannel.Result, kind: Int) : this(result, null, kind)

    override fun run() {
        // The constructor for other kinds puts the Result in first.
        if (kind != 0) {
            (first as MethodChannel.Result).success(null)
            return
        }
        // The kind 0 constructor puts the plug-in in first and the Result in second.
        val result = second as MethodChannel.Result
        val util = PhoneNumberUtil.getInstance()
        val regions = LinkedHashMap<String, Map<String, String>>()
        // Sorting, together with the LinkedHashMap, keeps the regions in alphabetical order by
        // code.
        for (region in util.supportedRegions.sorted()) {
            val entry = LinkedHashMap<String, String>()
            // This is the dialling code for the region, for example "1" for "US".
            entry["phoneCode"] = util.getCountryCodeForRegion(region).toString()
            // An empty language with the region's code gives the country name in the device's
            // default locale.
            entry["countryName"] = Locale("", region).displayCountry
            for ((typeName, type) in listOf("Mobile" to PhoneNumberType.MOBILE, "FixedLine" to PhoneNumberType.FIXED_LINE)) {
                val example = util.getExampleNumberForType(region, type)
                for ((formatName, format) in listOf("National" to PhoneNumberFormat.NATIONAL, "International" to PhoneNumberFormat.INTERNATIONAL)) {
                    // A region with no example for a type gets "", and its mask is built from "".
                    val text = if (example == null) "" else util.format(example, format)
                    // Two types and two formats give four example keys and four mask keys, such as
                    // exampleNumberMobileNational; each region therefore has ten entries.
                    entry["exampleNumber$typeName$formatName"] = text
                    entry["phoneMask$typeName$formatName"] = PhoneNumberPlugin.normalizeDigits(text)
                }
            }
            regions[region] = entry
        }
        // The reply is posted to the main thread, where channel results are answered.
        Handler(Looper.getMainLooper()).post { result.success(regions) }
    }
}
