/*
 * Serves a Flutter method channel with libphonenumber operations: listing supported regions,
 * parsing and validating a number, and formatting input as typed. The channel is created and this
 * handler registered on attach, and the handler is removed on detach, so calls only arrive between
 * those two. Region listing starts its own thread. Parse and format answer the result directly on
 * the calling thread.
 */
package app.phonenumber

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

/** FlutterLibphonenumberAndroidPlugin  */
class PhoneNumberPlugin : FlutterPlugin,MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.bottlepay/flutter_libphonenumber_android")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Only the handler is removed, and the channel reference stays set.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "get_all_supported_regions" -> {
                // Each call starts a fresh thread and hands RegionsTask this plugin and the
                // result, and nothing is answered here.
                val thread = Thread(RegionsTask(this, result))
                thread.start()
            }
            "parse" -> {
                val region = call.argument<String?>("region")
                val phone = call.argument<String?>("phone")
                // Both null and "" are rejected, while a null region is passed on to parse
                // unchanged.
                if (phone.isNullOrEmpty()) {
                    result.error("InvalidParameters", "Invalid \'phone\' parameter.", null)
                    return
                }
                val util: PhoneNumberUtil = PhoneNumberUtil.getInstance()
                var parsed: PhoneParseResult? = null
                try {
                    val number: PhoneNumber = util.parse(phone, region)
                    val countryCode = number.countryCode
                    val regionCode: String? = util.getRegionCodeForNumber(number)
                    // "001" is the region code of non-geographical entities
                    val metadata = if ("001" == regionCode) {
                        countryCode.takeIf { it in util.supportedGlobalNetworkCallingCodes }
                    } else {
                        regionCode?.takeIf { it in util.supportedRegions }
                    }
                    if (metadata != null) {
                        var countryMatches = true
                        if ("001" != regionCode) {
                            val supportedRegion = regionCode?.takeIf { it in util.supportedRegions }
                            if (supportedRegion == null) {
                                throw IllegalArgumentException("Invalid region code: " + regionCode)
                            }
                            // The number's country code must equal the region's, for example code
                            // 1 resolved to region "US".
                            countryMatches = countryCode == util.getCountryCodeForRegion(regionCode)
                        }
                        if (countryMatches) {
                            val type: PhoneNumberType = util.getNumberType(number)
                            // Numbers whose type cannot be determined are rejected even when the
                            // region matches.
                            if (type != PhoneNumberType.UNKNOWN) {
                                parsed = PhoneParseResult(util, number, this)
                            }
                        }
                    }
                } catch (ignored: NumberParseException) {
                }
                if (parsed != null) {
                    result.success(parsed)
                } else {
                    result.error("InvalidNumber", "Number " + phone + " is invalid", null)
                }
            }
            "format" -> {
                val region = call.argument<String?>("region")
                val phone = call.argument<String>("phone")
                // Only null is rejected, so an empty phone answers {"formatted": ""}.
                if (phone == null) {
                    result.error("InvalidParameters", "Invalid \'string\' parameter.", null)
                    return
                }
                try {
                    val util = PhoneNumberUtil.getInstance()
                    val formBuilder = util.getAsYouTypeFormatter(region)
                    var formatted = ""
                    // The formatter is reset before input so that no earlier input remains.
                    formBuilder.clear()
                    val arr = phone.toCharArray()
                    for (phoneChar in arr) {
                        // Each inputDigit returns the whole formatted text so far, so only the
                        // last return is kept.
                        formatted = formBuilder.inputDigit(phoneChar)
                    }
                    val results: MutableMap<String, String> = HashMap()
                    results.put("formatted", formatted)
                    result.success(results)
                } catch (e: Exception) {
                    result.error("InvalidNumber", "Number " + phone + " is invalid", null)
                }
            }
            else -> {
                // Method names not handled above are reported as not implemented.
                result.notImplemented()
            }
        }
    }


    companion object {
        @JvmStatic
        fun normalizeDigits(input: String): String {
            // Every digit becomes '0' and all other characters stay, so "+1 (555)" becomes "+0
            // (000)".
            return input.replace("[\\d]".toRegex(), "0")
        }
    }
}
