/*
 * Turns each override of v_2 into an event on the companion's eventSink, plus a log entry sent to
 * Log and, when present, to N_2.a. kind picks the interstitial or rewarded branch, which sets the
 * adType string, the log tag, and whether ad is cast to Ob or xe. Every event rebuilds its ad map
 * from the stored ad and adUnitId through the companion, so it reflects the response available at
 * that moment. The failure and hide paths clear companion.isShowing before posting, so the flag is
 * already false when those events go out.
 */
package app.ads

import android.util.Log
import com.google.android.gms.internal.ads.Ob
import com.google.android.gms.internal.ads.xe
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.O
import p4.a_2
import p4.v_2

/** Forwards full-screen ad callbacks; [kind] 0 is an interstitial ad, anything else a rewarded ad. */
class AdFullScreenCallback(
    val kind: Int,
    val companion: AdEventHelper,
    val ad: Any,
    val adUnitId: String,
) : v_2() {
    /**
     * Posts onAdDisplayed and leaves isShowing as it is.
     */
    override fun g() {
        when (kind) {
            0 -> {
                // On this branch ad must be an Ob; otherwise the cast throws ClassCastException
                // while the map is being built, before anything is posted or logged.
                companion.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdDisplayed",
                        "adType" to "interstitial",
                        "ad" to companion.interstitialAdInfo(ad as Ob, adUnitId)
                    )
                )
                Log.d("InterstitialAdMgr", "onAdDisplayed")
                // N_2.a is read on every call; when it is null the log map is dropped, while the
                // Log.d line still appears.
                N_2.a?.postEvent(
                    mapOf(
                        "type" to "log",
                        "level" to "D",
                        "tag" to "InterstitialAdMgr",
                        "message" to "onAdDisplayed"
                    )
                )
            }
            else -> {
                // Any kind other than 0, for example 1 or -3, lands here, and then ad must be an
                // xe or the cast throws.
                companion.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdDisplayed",
                        "adType" to "rewarded",
                        "ad" to companion.rewardedAdInfo(ad as xe, adUnitId)
                    )
                )
                Log.d("RewardedAdMgr", "onAdDisplayed")
                N_2.a?.postEvent(
                    mapOf(
                        "type" to "log",
                        "level" to "D",
                        "tag" to "RewardedAdMgr",
                        "message" to "onAdDisplayed"
                    )
                )
            }
        }
    }

    /**
     * Reports a display failure. The event's error entry is whatever O.a returns for error, while
     * error.a and error.b go only into the log text; e.g. a = 3 and b = "timeout" log as
     * onAdDisplayFailed: code=3, msg=timeout.
     */
    override fun e(error: a_2) {
        when (kind) {
            0 -> {
                // Cleared first, so the flag is false even if the cast or the map building below
                // throws.
                companion.isShowing = false
                companion.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdDisplayFailed",
                        "adType" to "interstitial",
                        "ad" to companion.interstitialAdInfo(ad as Ob, adUnitId),
                        "error" to O.a(error)
                    )
                )
                val logMessage = "onAdDisplayFailed: code=${error.a}, msg=${error.b}"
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
                // Same ordering as the interstitial branch: the flag is reset before the ad map is
                // built.
                companion.isShowing = false
                companion.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdDisplayFailed",
                        "adType" to "rewarded",
                        "ad" to companion.rewardedAdInfo(ad as xe, adUnitId),
                        "error" to O.a(error)
                    )
                )
                val logMessage = "onAdDisplayFailed: code=${error.a}, msg=${error.b}"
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
     * Posts onAdHidden. As in e, isShowing is reset before the event is built, and the ad map is
     * fetched afresh from ad rather than cached from the display event.
     */
    override fun c() {
        when (kind) {
            0 -> {
                companion.isShowing = false
                companion.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdHidden",
                        "adType" to "interstitial",
                        "ad" to companion.interstitialAdInfo(ad as Ob, adUnitId)
                    )
                )
                Log.d("InterstitialAdMgr", "onAdHidden")
                N_2.a?.postEvent(
                    mapOf(
                        "type" to "log",
                        "level" to "D",
                        "tag" to "InterstitialAdMgr",
                        "message" to "onAdHidden"
                    )
                )
            }
            else -> {
                // Reset here too, so both ad kinds leave the shared flag false once hidden.
                companion.isShowing = false
                companion.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdHidden",
                        "adType" to "rewarded",
                        "ad" to companion.rewardedAdInfo(ad as xe, adUnitId)
                    )
                )
                Log.d("RewardedAdMgr", "onAdHidden")
                N_2.a?.postEvent(
                    mapOf(
                        "type" to "log",
                        "level" to "D",
                        "tag" to "RewardedAdMgr",
                        "message" to "onAdHidden"
                    )
                )
            }
        }
    }

    /**
     * Posts onAdClicked and does not touch isShowing, unlike the failure and hide paths.
     */
    override fun b() {
        when (kind) {
            0 -> {
                companion.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdClicked",
                        "adType" to "interstitial",
                        "ad" to companion.interstitialAdInfo(ad as Ob, adUnitId)
                    )
                )
                Log.d("InterstitialAdMgr", "onAdClicked")
                N_2.a?.postEvent(
                    mapOf(
                        "type" to "log",
                        "level" to "D",
                        "tag" to "InterstitialAdMgr",
                        "message" to "onAdClicked"
                    )
                )
            }
            else -> {
                // Uses the same xe cast and rewardedAdInfo lookup as the other rewarded branches,
                // so a mismatched kind fails the same way here.
                companion.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdClicked",
                        "adType" to "rewarded",
                        "ad" to companion.rewardedAdInfo(ad as xe, adUnitId)
                    )
                )
                Log.d("RewardedAdMgr", "onAdClicked")
                N_2.a?.postEvent(
                    mapOf(
                        "type" to "log",
                        "level" to "D",
                        "tag" to "RewardedAdMgr",
                        "message" to "onAdClicked"
                    )
                )
            }
        }
    }
}
