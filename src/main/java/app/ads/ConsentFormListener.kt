/*
 * Handles dismissal of the consent form: any error is logged, then the current canRequestAds state
 * is packaged with the activity and error message and passed to the ResultForwarder callback once
 * per dismissal.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads.ConsentStatusHelper.buildConsentData
import app.ads.ConsentStatusHelper.consentInformation
import app.facedetect.ResultForwarder
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentFormListener(private val callback: ResultForwarder, private val activity: Activity) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            val msg = "Consent form error: code=${formError.errorCode}, message=${formError.message}"
            Log.w("ConsentManager", msg)
            // Each log line is also posted through EventBridge, but only when N_2.a is non-null.
            if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "W", "tag" to "ConsentManager", "message" to msg))
        }
        // Without consent information this falls back to false, so ads are reported as not
        // requestable.
        val canRequest = consentInformation?.canRequestAds() ?: false
        Log.d("ConsentManager", "Consent flow complete, canRequestAds=$canRequest")
        if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "D", "tag" to "ConsentManager", "message" to "Consent flow complete, canRequestAds=$canRequest"))
        callback.invoke(buildConsentData(activity, canRequest, formError?.message))
    }
}
