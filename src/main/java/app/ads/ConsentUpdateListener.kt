/*
 * Receives the result of a consent-info update. On success it starts the consent form flow, and
 * ConsentFormListener later invokes the callback. On failure it logs the error and invokes the
 * callback itself with the current ad-request state and the error message.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads.ConsentStatusHelper.buildConsentData
import app.ads.ConsentStatusHelper.consentInformation
import app.facedetect.ResultForwarder
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentUpdateListener(private val activity: Activity, private val callback: ResultForwarder) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Secondary constructor that takes the parameters in swapped order and delegates to the
     * primary one.
     */
    constructor(callback: ResultForwarder, activity: Activity) : this(activity, callback)

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormListener(callback, activity))
    }
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val msg = "Consent info update failed: code=${formError.errorCode}, message=${formError.message}"
        Log.e("ConsentManager", msg)
        if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "E", "tag" to "ConsentManager", "message" to msg))
        // Unlike the form listener, a missing consent information object defaults to true here.
        val canRequest = consentInformation?.canRequestAds() ?: true
        callback.invoke(buildConsentData(activity, canRequest, formError.message))
    }
}
