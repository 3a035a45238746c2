/*
 * Receives Google Mobile Ads listener callbacks and routes each one by kind. For kind 0 it turns
 * clicks and load failures into maps posted through EventBridge, taking the ad unit id and request
 * time from NativeAdEventMapper, and also writes them to the Android log. For other kinds it
 * forwards adapter events to the Ht held in target, calling methods on its b field and logging any
 * RemoteException instead of throwing it.
 */
package app.ads

import android.content.Context
import android.os.RemoteException
import android.util.Log

import com.google.ads.mediation.a_2
import com.google.android.gms.internal.ads.Ht
import com.google.android.gms.internal.ads.yc
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2

import p4.a_2 as AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdListener
import p4.r_2 as ResponseInfo

import com.google.android.gms.common.internal.Preconditions
import z4.i_2 as AdLog
import com.google.android.gms.ads.mediation.NativeAdMapper

/**
 * Kind 0 reports native ad cache events ([source] is the ad unit id, [target] the context);
 * kind 1 forwards mediation adapter callbacks to the [Ht] held in [target].
 */
class NativeAdListener(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
) : AdListener() {
    /**
     * Kind 0 posts a click event only when an event sink is set, but always logs; every other
     * kind, not just 1, takes the adapter path.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                if (NativeAdEventMapper.eventSink != null) {
                    val adUnitId = NativeAdEventMapper.adUnitId
                    // The ad unit id comes from NativeAdEventMapper, not from source. A null id is sent
                    // as an empty string.
                    EventBridge.postEvent(mapOf(
                        "type" to "onAdClicked",
                        "adType" to "native",
                        "ad" to mapOf("adUnitId" to (adUnitId ?: ""), "adFormat" to "NATIVE")
                    ))
                }
                val msg = "onAdClicked"
                Log.d("NativeAdCacheMgr", msg)
                // The log event is posted only when N_2.a is non-null, while Log.d above runs
                // regardless.
                if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "D", "tag" to "NativeAdCacheMgr", "message" to msg))
            }

            else -> {
                val listener = target as Ht
                // This check runs before any adapter state is read, so a call from another thread
                // fails here.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
                val mapper: NativeAdMapper? = listener.c as a_2?
                if (listener.d == null) {
                    if (mapper == null) {
                        AdLog.warn("#007 Could not call remote method.", null)
                        return
                    }
                    if (!mapper.overrideClickHandling) {
                        AdLog.debug("Could not call onAdClicked since setOverrideClickHandling is not set to true")
                        return
                    }
                }
                AdLog.debug("Adapter called onAdClicked.")
                // A RemoteException from the forwarded call is logged and swallowed rather than
                // thrown back to the caller.
                try {
                    (listener.b as yc).zze()
                } catch (e: RemoteException) {
                    AdLog.warn("#007 Could not call remote method.", e)
                }
            }
        }
    }

    /**
     * Only kind 1 reacts. The gating mirrors onAdClicked but checks overrideImpressionRecording.
     */
    override fun onAdImpression() {
        when (kind) {
            1 -> {
                val listener = target as Ht
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
                val mapper: NativeAdMapper? = listener.c as a_2?
                if (listener.d == null) {
                    if (mapper == null) {
                        AdLog.warn("#007 Could not call remote method.", null)
                        return
                    }
                    if (!mapper.overrideImpressionRecording) {
                        AdLog.debug("Could not call onAdImpression since setOverrideImpressionRecording is not set to true")
                        return
                    }
                }
                AdLog.debug("Adapter called onAdImpression.")
                try {
                    (listener.b as yc).zzk()
                } catch (e: RemoteException) {
                    AdLog.warn("#007 Could not call remote method.", e)
                }
            }

            else -> {}
        }
    }

    /**
     * Closes and opens are forwarded for kind 1 without the d and mapper checks used for clicks
     * and impressions.
     */
    override fun onAdClosed() {
        when (kind) {
            1 -> {
                val listener = target as Ht
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
                AdLog.debug("Adapter called onAdClosed.")
                try {
                    (listener.b as yc).zzf()
                } catch (e: RemoteException) {
                    AdLog.warn("#007 Could not call remote method.", e)
                }
            }

            else -> {}
        }
    }

    /**
     * Neither kind posts or forwards anything when an ad loads.
     */
    override fun onAdLoaded() {
    }

    override fun onAdOpened() {
        when (kind) {
            1 -> {
                val listener = target as Ht
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
                AdLog.debug("Adapter called onAdOpened.")
                try {
                    (listener.b as yc).zzi()
                } catch (e: RemoteException) {
                    AdLog.warn("#007 Could not call remote method.", e)
                }
            }

            else -> {}
        }
    }

    /**
     * Kind 0 measures latency, logs the failure twice at warning level and posts an event only
     * when a sink is set; any other kind hands the error to l on the Ht in target.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                // The latency is the time since NativeAdEventMapper.requestTime. For example, a request
                // at 1000 ms and a failure at 1450 ms gives 450.
                val latencyMs = System.currentTimeMillis() - NativeAdEventMapper.requestTime
                val msg = ">>> onAdFailedToLoad callback triggered: latency=${latencyMs}ms, error=$error"
                Log.w("NativeAdCacheMgr", msg)
                if (NativeAdEventMapper.eventSink != null) {
                    // target is cast to Context only inside this branch, so it is read only when
                    // an event will be posted.
                    val context = target as Context
                    val cause: AdError? = error.cause
                    val info: ResponseInfo? = error.info
                    val errorMap = mutableMapOf<Any, Any?>(
                        "code" to error.code,
                        "message" to error.message,
                        "domain" to error.domain,
                        "cause" to cause?.toString(),
                        "response_info" to info?.toString(),
                    )
                    // Status entries are merged after the error fields, so a status key equal to
                    // one of the error keys replaces that error value.
                    errorMap.putAll(AdmobInitializer.buildStatusMap(context))
                    // Unlike onAdClicked, this event takes the ad unit id from source.
                    EventBridge.postEvent(mapOf(
                        "type" to "onAdLoadFailed",
                        "adType" to "native",
                        "adUnitId" to source as String?,
                        "latencyMillis" to latencyMs,
                        "error" to errorMap
                    ))
                }
                val logMessage = "onAdFailedToLoad: latency=${latencyMs}ms, error=$error"
                Log.w("NativeAdCacheMgr", logMessage)
                // The log event reuses the second message, without the >>> prefix, and is posted
                // only when N_2.a is non-null.
                if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "W", "tag" to "NativeAdCacheMgr", "message" to logMessage))
            }

            else -> (target as Ht).l(error)
        }
    }
}
