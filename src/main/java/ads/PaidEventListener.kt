/*
 * Forwards a native ad's paid event to Dart and logs it. The ad is first turned into a map with
 * the micros value as its revenue. That map is posted as an "onAdRevenuePaid" event through
 * EventBridge. A debug line is then written, and it can also be sent to Dart as a log event.
 */
package ads

import android.util.Log
import app.ads.EventBridge
import app.ads.NativeAdEventMapper
import com.google.android.gms.internal.ads.od
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2

/**
 * The paid-event listener of one loaded ad. [kind] 0 is the only format built, a native ad; its
 * revenue goes out as an "onAdRevenuePaid" event under the ad's [adId].
 */
class PaidEventListener(val kind: Int, val adId: String, val ad: od) {

    fun onPaidEvent(valueMicros: Long, precisionType: Int, currencyCode: String) {
        // Like the other formats, the micros value is passed as the map's revenue.
        val adMap = NativeAdEventMapper.buildAdEventMap(ad, valueMicros.toDouble(), precisionType)
        // The revenue event is dropped until the plug-in has set eventSink, which happens when it
        // attaches to the engine.
        if (NativeAdEventMapper.eventSink != null) {
            EventBridge.postEvent(
                mapOf(
                    "type" to "onAdRevenuePaid",
                    "adType" to "native",
                    "uuid" to adId,
                    "ad" to adMap,
                ),
            )
        }
        val logMessage = "onPaidEvent: uuid=$adId, value=$valueMicros"
        Log.d("NativeAdCacheMgr", logMessage)
        // This is sent to Dart only while setLogMirroring has enabled mirroring; the Logcat line
        // above is written either way.
        N_2.a?.postEvent(
            mapOf(
                "type" to "log",
                "level" to "D",
                "tag" to "NativeAdCacheMgr",
                "message" to logMessage,
            ),
        )
    }
}
