/*
 * Turns preload callbacks that arrive over Binder into event maps for the app's event sink. V3
 * reads a transaction code and parcel, rebuilds the arguments, and dispatches to onAdPreloaded,
 * onAdsExhausted or onAdFailedToPreload. Each handler picks the interstitial or rewarded branch
 * from callbackHolder.kind and casts the holder's payload to AdEventHelper. It then ignores any id
 * that differs from that helper's currentAdUnitId. Load and failure events also carry an
 * availableCount read from the preload service, and each posted event is followed by a Logcat line
 * that is copied to EventBridge when N_2.a is non-null. The helper's isLoading and loadedAtMillis
 * are shared state that decide whether a load event carries a latency.
 */
package app.ads.preload

import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import app.ads.AdEventHelper
import app.ads.AdmobInitializer
import app.ads.ContextAction
import app.ads.EventBridge
import com.google.android.gms.internal.ads.i7_2
import com.google.android.gms.internal.ads.j7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.O
import com.google.android.gms.internal.mlkit_vision_face_bundled.c0_2
import interstitial.ClientProvider
import p4.r_2 as ResponseInfo
import p4.PreloadConfig
import app.ads2.y0_2 as AdLoadErrorInfo
import app.ads2.U_2 as AdPreloadService
import app.ads2.AdLoaderListener
import app.ads2.z0_2 as IResponseInfo
import app.ads2.ResponseInfoProxy
import z4.i_2 as AdLog

// Binder stub for preload callbacks; kind 0 of the holder reports interstitial ads, any other kind rewarded ads.
class AdPreloadCallbackStub(
    preloadClient: PreloadClient,
    val callbackHolder: ContextAction,
) : i7_2("com.google.android.gms.ads.internal.client.IAdPreloadCallbackV2"), AdLoaderListener {

    /**
     * Reports that no preloaded ads remain for the id, so availableCount is fixed at 0 here rather
     * than queried from the preload service.
     */
    override fun onAdsExhausted(id: String) {
        when (callbackHolder.kind) {
            0 -> {
                val holder: AdEventHelper = callbackHolder.payload as AdEventHelper
                // Callbacks for any id other than the helper's current ad unit return silently,
                // producing neither an event nor a log line.
                if (id != holder.currentAdUnitId) return

                holder.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdsExhausted",
                        "adType" to "interstitial",
                        "adUnitId" to id,
                        "availableCount" to 0,
                    )
                )

                val message = "onAdsExhausted: preloadId=$id"
                Log.w("InterstitialAdMgr", message)

                // Logcat always gets the warning, while EventBridge receives a copy as a level W
                // log event only when N_2.a is non-null.
                if (N_2.a != null) {
                    EventBridge.postEvent(
                        mapOf(
                            "type" to "log",
                            "level" to "W",
                            "tag" to "InterstitialAdMgr",
                            "message" to message,
                        ),
                    )
                }
            }

            else -> {
                // The rewarded branch follows the same steps as the interstitial one and differs
                // only in adType and the log tag.
                val holder: AdEventHelper = callbackHolder.payload as AdEventHelper
                if (id != holder.currentAdUnitId) return

                holder.eventSink.postEvent(
                    mapOf(
                        "type" to "onAdsExhausted",
                        "adType" to "rewarded",
                        "adUnitId" to id,
                        "availableCount" to 0,
                    )
                )

                val message = "onAdsExhausted: preloadId=$id"
                Log.w("RewardedAdMgr", message)

                if (N_2.a != null) {
                    EventBridge.postEvent(
                        mapOf(
                            "type" to "log",
                            "level" to "W",
                            "tag" to "RewardedAdMgr",
                            "message" to message,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Posts onAdLoaded with an ad description built by the helper, the current available count
     * and, on the first preload only, a latency.
     */
    override fun onAdPreloaded(id: String, info: IResponseInfo?) {
        // A null info is passed on as a null adInfo when the ad description is built.
        val responseInfo = if (info != null) ResponseInfo(info) else null
        when (callbackHolder.kind) {
            0 -> {
                val handler: AdEventHelper = callbackHolder.payload as AdEventHelper
                if (id != handler.currentAdUnitId) return

                // Only the first preload reports its latency.
                val loadLatency: Long? = if (handler.isLoading) null else {
                    // Setting the flag here means later preloads for this helper see isLoading
                    // true and leave the latency key out.
                    handler.isLoading = true
                    // Latency is wall-clock time since loadedAtMillis, so with loadedAtMillis 1000
                    // and a current time of 1250 the event gets preloadStartLatencyMillis 250.
                    System.currentTimeMillis() - handler.loadedAtMillis
                }

                // Interstitial counts come from ClientProvider.current(), while the rewarded
                // branch uses c0_2.a() instead.
                val preloader = ClientProvider.current()
                // The count stays 0 when there is no preloader or the remote call throws, so the
                // event is still posted with availableCount 0.
                var available = 0
                if (preloader != null) {
                    try {
                        available = (preloader.service as AdPreloadService)
                            .H2((preloader.configuration as PreloadConfig).format, id)
                    } catch (e: RemoteException) {
                        AdLog.logError("#007 Could not call remote method.", e)
                    }
                }

                // The map is mutable so the latency entry can be added after construction, and the
                // description is built with loadTimeMillis null, valueMicros 0.0 and precisionType
                // 0.
                val event: MutableMap<String, Any?> = mutableMapOf(
                    "type" to "onAdLoaded",
                    "adType" to "interstitial",
                    "adUnitId" to id,
                    "availableCount" to available,
                    "ad" to handler.buildInterstitialInfo(
                        adInfo = responseInfo,
                        adUnitId = id,
                        loadTimeMillis = null,
                        valueMicros = 0.0,
                        precisionType = 0,
                    ),
                )
                // When this is not the first preload the key is absent from the map, not present
                // with a null value.
                if (loadLatency != null) {
                    event["preloadStartLatencyMillis"] = loadLatency
                }

                handler.eventSink.postEvent(event)

                val message = "onAdPreloaded: preloadId=$id, available=$available"
                Log.d("InterstitialAdMgr", message)

                if (N_2.a != null) {
                    EventBridge.postEvent(
                        mapOf(
                            "type" to "log",
                            "level" to "D",
                            "tag" to "InterstitialAdMgr",
                            "message" to message,
                        ),
                    )
                }
            }

            else -> {
                // The rewarded load mirrors the interstitial branch, except that the description
                // comes from buildRewardedInfo.
                val handler: AdEventHelper = callbackHolder.payload as AdEventHelper
                if (id != handler.currentAdUnitId) return

                // Only the first preload reports its latency.
                val loadLatency: Long? = if (handler.isLoading) null else {
                    handler.isLoading = true
                    System.currentTimeMillis() - handler.loadedAtMillis
                }

                // The rewarded count is queried through c0_2.a() rather than
                // ClientProvider.current(), with the same zero fallback.
                val preloader = c0_2.a()
                var available = 0
                if (preloader != null) {
                    try {
                        available = (preloader.service as AdPreloadService)
                            .H2((preloader.configuration as PreloadConfig).format, id)
                    } catch (e: RemoteException) {
                        AdLog.logError("#007 Could not call remote method.", e)
                    }
                }

                val event: MutableMap<String, Any?> = mutableMapOf(
                    "type" to "onAdLoaded",
                    "adType" to "rewarded",
                    "adUnitId" to id,
                    "availableCount" to available,
                    "ad" to handler.buildRewardedInfo(
                        adInfo = responseInfo,
                        adUnitId = id,
                        loadTimeMillis = null,
                        valueMicros = 0.0,
                        precisionType = 0,
                    ),
                )
                if (loadLatency != null) {
                    event["preloadStartLatencyMillis"] = loadLatency
                }

                handler.eventSink.postEvent(event)

                val message = "onAdPreloaded: preloadId=$id, available=$available"
                Log.d("RewardedAdMgr", message)

                if (N_2.a != null) {
                    EventBridge.postEvent(
                        mapOf(
                            "type" to "log",
                            "level" to "D",
                            "tag" to "RewardedAdMgr",
                            "message" to message,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Posts onAdLoadFailed with the current available count and merged error details, and leaves
     * isLoading and loadedAtMillis untouched.
     */
    override fun onAdFailedToPreload(id: String, error: AdLoadErrorInfo) {
        val adError = error.error()
        when (callbackHolder.kind) {
            0 -> {
                val handler: AdEventHelper = callbackHolder.payload as AdEventHelper
                if (id != handler.currentAdUnitId) return

                val preloader = ClientProvider.current()
                var available = 0
                if (preloader != null) {
                    try {
                        available = (preloader.service as AdPreloadService)
                            .H2((preloader.configuration as PreloadConfig).format, id)
                    } catch (e: RemoteException) {
                        AdLog.logError("#007 Could not call remote method.", e)
                    }
                }

                // The result of O.a is copied into a mutable map so the status entries can be
                // added, and on a key clash putAll lets the status map's value win.
                val details = O.a(adError).toMutableMap()
                details.putAll(AdmobInitializer.buildStatusMap(callbackHolder.context))

                val event = mapOf(
                    "type" to "onAdLoadFailed",
                    "adType" to "interstitial",
                    "adUnitId" to id,
                    "availableCount" to available,
                    "error" to details,
                )

                handler.eventSink.postEvent(event)

                // adError is interpolated through its toString form, and the same message goes to
                // Logcat at warning level.
                val message = "onAdFailedToPreload: preloadId=$id, error=$adError"
                Log.w("InterstitialAdMgr", message)

                if (N_2.a != null) {
                    EventBridge.postEvent(
                        mapOf(
                            "type" to "log",
                            "level" to "W",
                            "tag" to "InterstitialAdMgr",
                            "message" to message,
                        ),
                    )
                }
            }

            else -> {
                // The rewarded failure follows the interstitial branch except for the c0_2.a()
                // preloader, adType and log tag.
                val handler: AdEventHelper = callbackHolder.payload as AdEventHelper
                if (id != handler.currentAdUnitId) return

                val preloader = c0_2.a()
                var available = 0
                if (preloader != null) {
                    try {
                        available = (preloader.service as AdPreloadService)
                            .H2((preloader.configuration as PreloadConfig).format, id)
                    } catch (e: RemoteException) {
                        AdLog.logError("#007 Could not call remote method.", e)
                    }
                }

                val details = O.a(adError).toMutableMap()
                details.putAll(AdmobInitializer.buildStatusMap(callbackHolder.context))

                val event = mapOf(
                    "type" to "onAdLoadFailed",
                    "adType" to "rewarded",
                    "adUnitId" to id,
                    "availableCount" to available,
                    "error" to details,
                )

                // Unlike the load event, this map is immutable, because nothing is added after
                // construction.
                handler.eventSink.postEvent(event)

                val message = "onAdFailedToPreload: preloadId=$id, error=$adError"
                Log.w("RewardedAdMgr", message)

                if (N_2.a != null) {
                    EventBridge.postEvent(
                        mapOf(
                            "type" to "log",
                            "level" to "W",
                            "tag" to "RewardedAdMgr",
                            "message" to message,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Returns false for any code other than 1 to 3, and for those three it runs the callback and
     * then writes a no-exception reply before returning true.
     */
    override fun V3(
        code: Int,
        data: Parcel,
        reply: Parcel,
    ): Boolean {
        when (code) {
            1 -> {
                // The id is required, so a null string throws NullPointerException before any
                // callback runs.
                val id = data.readString()!!
                val binder = data.readStrongBinder()
                // A null binder yields null info, a same-process object implementing IResponseInfo
                // is used directly, and any other binder is wrapped in ResponseInfoProxy.
                val info: IResponseInfo? = if (binder == null) {
                    null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo")
                    if (local is IResponseInfo) local else ResponseInfoProxy(binder)
                }

                // j7_2.f(data) is called after every argument is read and before the callback, in
                // each of the three cases.
                j7_2.f(data)
                onAdPreloaded(id, info)
            }

            2 -> {
                val id = data.readString()!!

                j7_2.f(data)
                onAdsExhausted(id)
            }

            3 -> {
                val id = data.readString()!!
                // The error is read after the id with AdLoadErrorInfo.CREATOR and cast, since
                // parcel fields must be read in the order they were written.
                val error = j7_2.b(data, AdLoadErrorInfo.CREATOR) as AdLoadErrorInfo

                j7_2.f(data)
                onAdFailedToPreload(id, error)
            }

            else -> return false
        }

        // This line is reached only if the callback returns normally, so a callback that throws
        // leaves no reply written here.
        reply.writeNoException()
        return true
    }

}
