/*
 * Builds the consent part of a status map. The map holds the consent status name, whether ads can
 * be requested, and the stored GDPR flag when it can be read.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import app.ads.ConsentStatusHelper

/** The consent state that goes with every initialization and diagnostics map. */
object M {
    @JvmStatic
    fun a(context: Context): Map<String, Any> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["consent_status"] = ConsentStatusHelper.consentStatusName()
        // Until requestConsent has stored the consent information, this is false.
        map["can_request_ads"] = ConsentStatusHelper.consentInformation?.canRequestAds() ?: false
        try {
            // This reads the default preferences file, named after the package; mode 0 is
            // MODE_PRIVATE.
            val prefs = context.getSharedPreferences(context.packageName + "_preferences", 0)
            // The key is added only when parseGdprApplies returns a value.
            ConsentStatusHelper.parseGdprApplies(prefs.all["IABTCF_gdprApplies"])?.let { map["gdpr_applies"] = it }
        } catch (e: Exception) {
            // Preferences that cannot be read leave the key out.
        }
        return map
    }
}
