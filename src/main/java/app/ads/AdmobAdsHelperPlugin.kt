/*
 * Dart calls arrive on the "admob_ads_helper" channel and go through onMethodCall, which checks
 * the arguments and answers each call once. Consent and privacy calls go to UserMessagingPlatform.
 * Native ads load through an AdLoader whose request data sits on NativeAdEventMapper. Full-screen
 * ads are preloaded and shown through a per-kind preload client, and their state is kept on the
 * matching AdEventHelper. Initialization is shared through AdmobInitializer's lock, so one SDK
 * attempt serves every caller. The channel and EventBridge.listener live only between attaching to
 * and detaching from the engine.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import app.ads.preload.AdPreloadCallbackStub
import app.ads.preload.PreloadClient
import app.ads2.U_2
import app.ads2.W0_2
import app.dispatch.PluginDispatcher
import app.facedetect.ResultForwarder
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.internal.ads.Ob
import com.google.android.gms.internal.ads.xe
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c0_2
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import interstitial.ClientProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.util.concurrent.TimeUnit

/**
 * The admob-helper plug-in: answers Dart's ad calls on "admob_ads_helper", sends ad events to Dart
 * on the same channel and provides the native ad platform view.
 */
class AdmobAdsHelperPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Set when the plug-in attaches to the engine; a call that reads it before then throws.
     */
    lateinit var context: Context
    /**
     * Null between an activity detach and the next attach; calls that need it then answer
     * NO_ACTIVITY.
     */
    var activity: Activity? = null
    // The event helpers of the full-screen ad types: 0 interstitial, 1 rewarded.
    val helpers = listOf(AdEventHelper(EventBridge, 0), AdEventHelper(EventBridge, 1))

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        // The one channel both receives Dart's calls and, as EventBridge's listener, carries
        // events back.
        EventBridge.listener =
            MethodChannel(binding.binaryMessenger, "admob_ads_helper").also { it.setMethodCallHandler(this) }
        NativeAdEventMapper.eventSink = EventBridge
        binding.platformViewRegistry.registerViewFactory(
            "admob_ads_helper/native_ad",
            NativeAdViewFactory(StandardMessageCodec.INSTANCE)
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removing the handler stops the channel from delivering calls to a plug-in that is no
        // longer attached.
        EventBridge.listener?.setMethodCallHandler(null)
        EventBridge.listener = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * A configuration change clears the activity until onReattachedToActivityForConfigChanges sets
     * it again.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initialize" -> initialize(result)
            "requestConsent" -> {
                val act = activity ?: return noActivity(result)
                val info = UserMessagingPlatform.getConsentInformation(act)
                // The consent information is stored so that the consent-status maps can read it
                // later.
                ConsentStatusHelper.consentInformation = info
                val listener = ConsentUpdateListener(act, ResultForwarder(result, 2))
                info.requestConsentInfoUpdate(act, ConsentRequestParameters.Builder().build(), listener, listener)
            }
            "showPrivacyOptionsForm" -> {
                val act = activity ?: return noActivity(result)
                UserMessagingPlatform.showPrivacyOptionsForm(act, PrivacyOptionsFormListener(ResultForwarder(result, 4)))
            }
            "loadNativeAd" -> {
                val adUnitId = call.argument<String>("adUnitId") ?: return missing(result, "adUnitId")
                // The unit id and the request time are kept on the mapper for the load that
                // follows.
                NativeAdEventMapper.adUnitId = adUnitId
                NativeAdEventMapper.requestTime = System.currentTimeMillis()
                NativeAdEventMapper.loader = AdLoader(PluginDispatcher(0), NativeAdListener(0, adUnitId, context))
                // The call is answered before load() starts, so Dart does not wait for the ad.
                result.success(null)
                NativeAdEventMapper.loader.load()
            }
            "startPreload" -> {
                // "interstitial" maps to 0 and "rewarded" to 1; a missing or other value answers
                // INVALID_ARGUMENT.
                val kind = adKind(call) ?: return missing(result, "adType")
                val adUnitId = call.argument<String>("adUnitId") ?: return missing(result, "adUnitId")
                val helper = helpers[kind]
                // These fields are reset for every new preload, even when no preload client
                // exists.
                helper.currentAdUnitId = adUnitId
                helper.loadedAtMillis = System.currentTimeMillis()
                helper.isLoading = false
                // Without a preload client, the answer is false and no preload is started.
                val client = preloader(kind) ?: return result.success(false)
                val stub = AdPreloadCallbackStub(client, ContextAction(context, kind, helper))
                // Dart receives whatever C0 returns.
                result.success((client.service as U_2).C0(adUnitId, W0_2(), stub))
            }
            "showAd" -> {
                val kind = adKind(call) ?: return missing(result, "adType")
                val adUnitId = call.argument<String>("adUnitId") ?: return missing(result, "adUnitId")
                val act = activity ?: return noActivity(result)
                val helper = helpers[kind]
                val service = preloader(kind)?.service as U_2?
                val ad: Any? = if (kind == 0) service?.I(adUnitId)?.let { Ob(it) } else service?.P1(adUnitId)?.let { xe(it) }
                if (ad == null) {
                    helper.showFailed(adUnitId, "No preloaded ad is available")
                    return result.success(false)
                }
                val callback = AdFullScreenCallback(kind, helper, ad, adUnitId)
                // isShowing is set before show() so that the callback can see it while the ad is
                // on screen.
                helper.isShowing = true
                if (ad is Ob) {
                    ad.setFullScreenContentCallback(callback)
                    ad.show(act)
                } else if (ad is xe) {
                    ad.setFullScreenContentCallback(callback)
                    ad.show(act)
                }
                // true means show() was called; how the ad ends is reported through the callback.
                result.success(true)
            }
            "setLogMirroring" -> {
                val enabled = call.argument<Boolean>("enabled") ?: return missing(result, "enabled")
                // Turning mirroring off sets the field to null, so later log events are skipped.
                N_2.a = if (enabled) EventBridge else null
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Any adType other than the two names gives null, which callers treat as a missing argument.
     */
    private fun adKind(call: MethodCall): Int? =
        when (call.argument<String>("adType")) { "interstitial" -> 0; "rewarded" -> 1; else -> null }

    /**
     * Kind 0 gets its client from ClientProvider; every other kind gets it from c0_2.
     */
    private fun preloader(kind: Int): PreloadClient? = if (kind == 0) ClientProvider.current() else c0_2.a()

    private fun missing(result: MethodChannel.Result, name: String) =
        result.error("INVALID_ARGUMENT", "$name is required", null)

    private fun noActivity(result: MethodChannel.Result) = result.error("NO_ACTIVITY", "No activity available", null)

    // Starts an initialization attempt, or joins the running one, or answers the finished one.
    private fun initialize(result: MethodChannel.Result) {
        val reply = ResultForwarder(result, 3)
        val token: Long
        // The check and the state change happen under one lock, so two concurrent calls cannot
        // both start an attempt.
        synchronized(AdmobInitializer.lock) {
            when (AdmobInitializer.state) {
                // When initialization has already finished, the stored status map is answered at
                // once.
                InitializationState.INITIALIZED -> return reply(AdmobInitializer.statusMap)
                InitializationState.INITIALIZING -> {
                    // A caller that arrives during a running attempt waits with the others for
                    // that attempt's result.
                    AdmobInitializer.pendingCallbacks.add(reply)
                    return
                }
                else -> {}
            }
            // IDLE and REQUESTED_TIMEOUT reach this point. Each new attempt gets a fresh token,
            // which its timeout task, start task and SDK callback all carry.
            token = ++AdmobInitializer.initToken
            AdmobInitializer.state = InitializationState.INITIALIZING
            AdmobInitializer.initStartMillis = SystemClock.elapsedRealtime()
            AdmobInitializer.pendingCallbacks.add(reply)
            // An attempt that has not finished after 30 s reports a timeout.
            AdmobInitializer.timeoutFuture =
                AdmobInitializer.scheduler.schedule(InitTask(context, token, 0), 30, TimeUnit.SECONDS)
        }
        // The start task runs outside the lock, so the lock is never held during SDK
        // initialization.
        AdmobInitializer.scheduler.execute(InitTask(token, context))
    }
}
