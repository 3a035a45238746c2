package app.ads

import android.app.Activity
import app.facedetect.ResultForwarder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentListenersTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val answers = mutableListOf<Any?>()
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) { answers += result }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
        override fun notImplemented() {}
    }

    @Test
    fun consentAnswersCarryTheTcfPreferences() {
        activity.getSharedPreferences(activity.packageName + "_preferences", 0).edit()
            .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_VendorConsents", "01").commit()
        ConsentStatusHelper.consentInformation = object : ConsentInformation {
            override fun getConsentStatus() = 3
            override fun canRequestAds() = true
        }
        val update = ConsentUpdateListener(activity, ResultForwarder(result, 2))
        update.onConsentInfoUpdateSuccess()
        update.onConsentInfoUpdateFailure(FormError(2, "Network error"))
        ConsentStatusHelper.consentInformation = null
        update.onConsentInfoUpdateFailure(FormError(2, "Network error"))
        update.onConsentInfoUpdateSuccess()
        val map = mapOf("canRequestAds" to true, "consentStatus" to "obtained", "error" to null, "gdprApplies" to 1,
            "purposeConsents" to "1111111111", "vendorConsents" to "01")
        assertEquals(map, answers[0])
        assertEquals(map + ("error" to "Network error"), answers[1])
        assertEquals(map + mapOf("error" to "Network error", "consentStatus" to "unknown"), answers[2])
        assertEquals(map + mapOf("canRequestAds" to false, "consentStatus" to "unknown"), answers[3])
        val logs = ShadowLog.getLogsForTag("ConsentManager").map { it.msg }
        assertEquals(listOf("Consent flow complete, canRequestAds=true",
            "Consent info update failed: code=2, message=Network error"), logs.take(2))
    }

    @Test
    fun privacyOptionsFormAnswersWithTheErrorMessage() {
        PrivacyOptionsFormListener(ResultForwarder(result, 4)).onConsentFormDismissed(FormError(1, "x"))
        PrivacyOptionsFormListener(ResultForwarder(result, 4)).onConsentFormDismissed(null)
        assertEquals(listOf("x", null), answers)
        assertEquals("Privacy options form error: code=1, message=x",
            ShadowLog.getLogsForTag("ConsentManager").single().msg)
    }
}
