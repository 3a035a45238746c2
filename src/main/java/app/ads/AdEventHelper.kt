/*
 * Builds the maps that describe interstitial and rewarded ads and posts them to eventSink,
 * mirroring each warning to Log and to N_2.a. interstitialAdInfo and rewardedAdInfo fetch a
 * response from the loaded ad, wrap it in r_2, and hand it to buildInterstitialInfo or
 * buildRewardedInfo, which differ only in the adFormat value. The mutable fields at the end are
 * per-instance state, and AdFullScreenCallback clears isShowing through its companion reference.
 */
package app.ads

import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.Ob
import com.google.android.gms.internal.ads.xe
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.O
import p4.r_2
import z4.i_2

/** Builds ad events; [kind] 0 is for interstitial ads, anything else for rewarded ads. */
class AdEventHelper(val eventSink: EventBridge, val kind: Int) {

    /**
     * Reports a show failure for adUnitId. No ad object is passed in, so the event's ad map is
     * empty, and the error always carries code -1 with domain admob_ads_helper.
     */
    fun showFailed(adUnitId: String, message: String) {
        // Only kind 0 takes the interstitial wording and tag; every other value, negatives
        // included, takes the rewarded branch.
        when (kind) {
            0 -> {
                eventSink.postEvent(
                    mapOf(
                        "type" to "onAdDisplayFailed",
                        "adType" to "interstitial",
                        "ad" to emptyMap<String, Any>(),
                        "error" to mapOf(
                            "code" to -1,
                            "message" to message,
                            "domain" to "admob_ads_helper"
                        )
                    )
                )
                // The same text goes to Log.w and, when N_2.a is non-null, to N_2.a as a level W
                // log map; e.g. message "timeout" with adUnitId "u1" gives show failed: timeout,
                // adUnitId=u1.
                val logMessage = "show failed: $message, adUnitId=$adUnitId"
                Log.w("InterstitialAdMgr", logMessage)
                N_2.a?.postEvent(
                    mapOf(
                        "type" to "log",
                        "level" to "W",
                        "tag" to "InterstitialAdMgr",
                        "message" to logMessage
                    )
                )
            }
            else -> {
                eventSink.postEvent(
                    mapOf(
                        "type" to "onAdDisplayFailed",
                        "adType" to "rewarded",
                        "ad" to emptyMap<String, Any>(),
                        "error" to mapOf(
                            "code" to -1,
                            "message" to message,
                            "domain" to "admob_ads_helper"
                        )
                    )
                )
                val logMessage = "show failed: $message, adUnitId=$adUnitId"
                Log.w("RewardedAdMgr", logMessage)
                N_2.a?.postEvent(
                    mapOf(
                        "type" to "log",
                        "level" to "W",
                        "tag" to "RewardedAdMgr",
                        "message" to logMessage
                    )
                )
            }
        }
    }

    /**
     * A null adInfo, or null accessor results, fall back to unknown for networkName and to empty
     * strings for networkPlacement and creativeId; valueMicros is stored unconverted as revenue.
     * E.g. (null, "u1", 250L, 1.5, 2) gives adFormat INTER, revenue 1.5 and latencyMillis 250.
     */
    fun buildInterstitialInfo(
        adInfo: r_2?,
        adUnitId: String,
        loadTimeMillis: Long?,
        valueMicros: Double,
        precisionType: Int
    ): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>(
            "adUnitId" to adUnitId,
            "adFormat" to "INTER",
            "networkName" to (adInfo?.a() ?: "unknown"),
            "networkPlacement" to (adInfo?.c?.a?.e ?: ""),
            "revenue" to valueMicros,
            "revenuePrecision" to O.b(precisionType),
            "creativeId" to (adInfo?.b() ?: "")
        )
        // The key is absent, not 0, when no load time is given, so readers must treat it as
        // optional.
        loadTimeMillis?.let { map["latencyMillis"] = it }
        return map
    }

    fun buildRewardedInfo(
        adInfo: r_2?,
        adUnitId: String,
        loadTimeMillis: Long?,
        valueMicros: Double,
        precisionType: Int
    ): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>(
            "adUnitId" to adUnitId,
            "adFormat" to "REWARDED",
            "networkName" to (adInfo?.a() ?: "unknown"),
            "networkPlacement" to (adInfo?.c?.a?.e ?: ""),
            "revenue" to valueMicros,
            "revenuePrecision" to O.b(precisionType),
            "creativeId" to (adInfo?.b() ?: "")
        )
        loadTimeMillis?.let { map["latencyMillis"] = it }
        return map
    }

  /**
   * Passes no latency, revenue 0.0 and precision 0, so maps built here never contain
   * latencyMillis.
   */
  fun interstitialAdInfo(ad: Ob, adUnitId: String): MutableMap<String, Any> {
  val responseInfo = try {
    ad.c?.A1()
  } catch (e: RemoteException) {
    // A RemoteException is logged and becomes null, so the caller still gets a map instead of an
    // exception.
    i_2.k("#007 Could not call remote method.", e)
    null
  }
  // r_2 is built even from a null response, so adInfo is non-null from here on and the builder's
  // fallbacks apply only where its accessors return null.
  val adInfo = r_2(responseInfo)
  return buildInterstitialInfo(adInfo, adUnitId, null, 0.0, 0)
}

/**
 * Rewarded counterpart of interstitialAdInfo, reading the response through ad.a instead of ad.c.
 */
fun rewardedAdInfo(ad: xe, adUnitId: String): MutableMap<String, Any> {
  val responseInfo = try {
    ad.a?.zzm()
  } catch (e: RemoteException) {
    i_2.k("#007 Could not call remote method.", e)
    null
  }
  val adInfo = r_2(responseInfo)
  return buildRewardedInfo(adInfo, adUnitId, null, 0.0, 0)
}

    var currentAdUnitId: String? = null
    var loadedAtMillis: Long = 0L
    var isLoading: Boolean = false
    /**
     * AdFullScreenCallback sets this to false when display fails and when the ad is hidden.
     */
    var isShowing: Boolean = false
}
