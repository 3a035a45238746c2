package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import app.ads.ConsentStatusHelper

/** The consent state that goes with every initialization and diagnostics map. */
object M {
    @JvmStatic
    fun a(context: Context): Map<String, Any> {
        val info = ConsentStatusHelper.consentInformation
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["consent_status"] =
            when (info?.consentStatus) {
                1 -> "notRequired"
                2 -> "required"
                3 -> "obtained"
                else -> "unknown"
            }
        map["can_request_ads"] = info?.canRequestAds() ?: false
        try {
            val prefs = context.getSharedPreferences(context.packageName + "_preferences", 0)
            when (val gdpr = prefs.all["IABTCF_gdprApplies"]) {
                is Number -> map["gdpr_applies"] = gdpr.toInt()
                is Boolean -> map["gdpr_applies"] = if (gdpr) 1 else 0
                null -> {}
                else -> gdpr.toString().toIntOrNull()?.let { map["gdpr_applies"] = it }
            }
        } catch (e: Exception) {
            // Preferences that cannot be read leave the key out.
        }
        return map
    }
}
