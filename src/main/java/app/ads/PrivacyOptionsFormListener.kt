/*
 * Listener for the privacy options form that logs any dismissal error and then passes the error
 * message to the callback.
 */
package app.ads

import android.util.Log
import app.facedetect.ResultForwarder
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class PrivacyOptionsFormListener(private val callback: ResultForwarder) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            val msg = "Privacy options form error: code=${formError.errorCode}, message=${formError.message}"
            Log.e("ConsentManager", msg)
            if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "E", "tag" to "ConsentManager", "message" to msg))
        }
        // The callback receives null when the form closed without error, or when the error carries
        // no message.
        callback.invoke(formError?.message)
    }
}
