/*
 * Drives the ad plug-in end to end through its method channel. Calls go in as Dart would send
 * them, and replies come back as lists led by success, error or notImplemented. Ad events are read
 * from the engine's messenger only after the main looper is idled, because the plug-in posts them
 * there. Initialization, consent, native loading, preloading, showing and log mirroring each get a
 * test, built on fakes of the ad SDK, the consent platform and the preload service that reset()
 * returns to a known state.
 */
package app.ads

import android.os.Binder
import android.os.Looper
import app.ads.preload.PreloadClient
import app.ads2.AdPreloaderService
import app.ads2.J_2
import com.example.chatbot.call
import com.example.chatbot.startHost
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.od
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c0_2
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import interstitial.ClientProvider
import java.util.ArrayDeque
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import p4.PreloadConfig

@RunWith(RobolectricTestRunner::class)
class AdmobAdsHelperPluginTest {
    /**
     * startHost brings up a host with its engine and plug-ins, so calls go through the
     * admob_ads_helper channel the plug-in registered.
     */
    private val host = startHost()
    /**
     * single() asserts that the registrant added exactly one instance of the plug-in.
     */
    private val plugin = host.flutterEngine!!.plugins.all.filterIsInstance<AdmobAdsHelperPlugin>().single()
    private val interstitial = AdPreloaderService()

    @Before
    fun reset() {
        MobileAds.failure = null
        MobileAds.adapterStatuses.clear()
        AdmobInitializer.state = InitializationState.IDLE
        AdmobInitializer.pendingCallbacks.clear()
        AdLoader.fills.clear()
        UserMessagingPlatform.consent.updateError = null
        ConsentStatusHelper.consentInformation = null
        N_2.a = null
        // Interstitial preloads come from the service created in this test class; the second
        // client gets its own service with nothing queued.
        ClientProvider.client = PreloadClient(interstitial, PreloadConfig(1))
        c0_2.client = PreloadClient(AdPreloaderService(), PreloadConfig(2))
    }

    private fun call(method: String, args: Map<String, Any?>? = null) = host.call("admob_ads_helper", method, args)

    /**
     * reply reads the replies without awaiting, so it suits calls that answer at once, and it
     * fails unless there is exactly one reply.
     */
    private fun reply(method: String, args: Map<String, Any?>? = null) = call(method, args).replies.single()

    /** The events sent to Dart since the last look. */
    private fun events(): List<Map<*, *>> {
        shadowOf(Looper.getMainLooper()).idle()
        val sent = host.flutterEngine!!.dartExecutor.binaryMessenger.sent
        val events = sent.filter { it[0] == "admob_ads_helper" && it[1] == "onAdEvent" }.map { it[2] as Map<*, *> }
        // Clearing what was sent makes each look return only newer events.
        sent.clear()
        return events
    }

    @Test
    fun initializeAnswersEveryCallerWithTheSdkStatus() {
        MobileAds.adapterStatuses["com.google.android.gms.ads.MobileAds"] = MobileAds.Adapter(2, "Ready", 25)
        // Both calls are made before either is awaited, and both are answered with the same status
        // map once initialization finishes.
        val first = call("initialize")
        val second = call("initialize")
        val status = first.await()
        assertEquals(status, second.await())
        val m = status[1] as Map<*, *>
        // Adapter state 2 is reported as READY with its description and latency, and the single
        // ready adapter gives a not-ready count of 0.
        val adapters = mapOf("com.google.android.gms.ads.MobileAds" to
            mapOf("state" to "READY", "description" to "Ready", "latency_ms" to 25))
        assertEquals(listOf(true, false, "initialized", adapters, true, 0, "unknown"),
            listOf("success", "timed_out", "initialization_state", "adapter_statuses", "all_adapters_ready",
                "adapter_not_ready_count", "consent_status").map { m[it] })
        assertTrue((m["native_duration_ms"] as Long) >= 0)
        // The initialization timeout is cleared once initialization completes.
        assertNull(AdmobInitializer.timeoutFuture)
        // After completion a fresh call is answered at once, so reply can read it without
        // awaiting.
        assertEquals(status, reply("initialize"))
        assertTrue(ShadowLog.getLogsForTag("AdmobInitializer").any { it.msg.startsWith("AdMob SDK initialized: ") })
        // buildStatusMap also reports that initialization was requested.
        val snap = AdmobInitializer.buildStatusMap(host)
        assertEquals(listOf("initialized", true, adapters, true),
            listOf("initialization_state", "initialization_requested", "adapter_statuses", "all_adapters_ready").map { snap[it] })
    }

    @Test
    fun failedInitializationAnswersAndResetsToIdle() {
        MobileAds.failure = IllegalStateException("no sdk")
        // A throwing SDK still gets an answer, with success false and the exception's toString as
        // error_msg.
        val m = call("initialize").await()[1] as Map<*, *>
        assertEquals(listOf(false, "idle", "java.lang.IllegalStateException: no sdk"),
            listOf("success", "initialization_state", "error_msg").map { m[it] })
        // The state falls back to idle and the cached status is cleared, so a later snapshot shows
        // initialization as not requested.
        assertEquals(InitializationState.IDLE, AdmobInitializer.state)
        assertNull(AdmobInitializer.statusMap)
        val fresh = AdmobInitializer.buildStatusMap(host)
        assertEquals(listOf("idle", false, 0),
            listOf("initialization_state", "initialization_requested", "adapter_not_ready_count").map { fresh[it] })
    }

    @Test
    fun requestConsentAnswersTheConsentMapAndItsUpdateError() {
        // The IAB TCF values are read from the app's default shared preferences and passed through
        // as gdprApplies, purposeConsents and vendorConsents.
        host.getSharedPreferences(host.packageName + "_preferences", 0).edit()
            .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_VendorConsents", "01").commit()
        // Consent status 3 is reported as obtained.
        UserMessagingPlatform.consent.consentStatus = 3
        val map = mapOf("canRequestAds" to true, "consentStatus" to "obtained", "error" to null, "gdprApplies" to 1,
            "purposeConsents" to "1111111111", "vendorConsents" to "01")
        assertEquals(listOf("success", map), reply("requestConsent"))
        assertSame(UserMessagingPlatform.consent, ConsentStatusHelper.consentInformation)
        // Status 2 is reported as required; an update error still yields success, with its message
        // in error and canRequestAds false.
        UserMessagingPlatform.consent.consentStatus = 2
        UserMessagingPlatform.consent.updateError = FormError(2, "Network error")
        assertEquals(listOf("success", map + mapOf("canRequestAds" to false, "consentStatus" to "required", "error" to "Network error")),
            reply("requestConsent"))
        // The first request logs completion, and the second logs the update failure with its code
        // and message.
        assertEquals(listOf("Consent flow complete, canRequestAds=true", "Consent info update failed: code=2, message=Network error"),
            ShadowLog.getLogsForTag("ConsentManager").map { it.msg })
    }

    @Test
    fun privacyOptionsFormAnswersWithTheErrorMessage() {
        // The form's error message is the call's success value, or null when the form reports
        // none; only the error is logged.
        UserMessagingPlatform.privacyOptionsError = FormError(1, "x")
        assertEquals(listOf("success", "x"), reply("showPrivacyOptionsForm"))
        UserMessagingPlatform.privacyOptionsError = null
        assertEquals(listOf("success", null), reply("showPrivacyOptionsForm"))
        assertEquals("Privacy options form error: code=1, message=x", ShadowLog.getLogsForTag("ConsentManager").single().msg)
    }

    @Test
    fun loadNativeAdCachesTheAdOrReportsNoFill() {
        // The fake native ad carries the title, an aspect-ratio supplier returning 1.5, and
        // response info with creative id cr1.
        val ad = od("Hi", null, null, { 1.5f }, p4.r_2(null).apply { responseId = "cr1" })
        AdLoader.fills.add(ad)
        // Loading answers success at once; the ad itself is reported through events.
        assertEquals(listOf("success", null), reply("loadNativeAd", mapOf("adUnitId" to "unit-n")))
        // The ad is cached under a generated id in both directions, from ad to id and from id to
        // ad.
        val u = NativeAdEventMapper.ads[ad] as String
        assertSame(ad, NativeAdEventMapper.adsById[u])
        val loaded = events().single()
        assertEquals(listOf("onAdLoaded", "native", u, "Hi", "cr1"), listOf("type", "adType", "uuid", "title", "creativeId").map { loaded[it] })
        assertEquals(listOf("unit-n", 1.5), listOf("adUnitId", "mediaContentAspectRatio").map { (loaded["ad"] as Map<*, *>)[it] })
        // A paid event of 1200 is reported as revenue 1200.0, passed through without scaling.
        ad.a.listeners.single().listener.onPaidEvent(1200, 3, "USD")
        val paid = events().single()
        assertEquals(listOf("onAdRevenuePaid", u, 1200.0), listOf(paid["type"], paid["uuid"], (paid["ad"] as Map<*, *>)["revenue"]))
        // With the fill queue now empty, the second load ends in a no-fill failure.
        reply("loadNativeAd", mapOf("adUnitId" to "unit-n"))
        val fail = events().single()
        assertEquals(listOf("onAdLoadFailed", "native", "unit-n"), listOf("type", "adType", "adUnitId").map { fail[it] })
        // Latency is measured from the start of the load, so it is only loosely bounded.
        assertTrue(fail["latencyMillis"] as Long in 0L..5000L)
        val err = fail["error"] as Map<*, *>
        assertEquals(listOf(3, "No fill.", "com.google.android.gms.ads", null, null),
            listOf(err["code"], err["message"], err["domain"], err["cause"], err["response_info"]))
        // The error map also carries the SDK initialization and consent state.
        assertTrue(err.containsKey("initialization_state") && err.containsKey("consent_status"))
        // Across both loads, the cache manager logged two lines that mention onAdFailedToLoad.
        assertEquals(2, ShadowLog.getLogsForTag("NativeAdCacheMgr").count { it.msg.contains("onAdFailedToLoad") })
    }

    @Test
    fun startPreloadReportsEachPreloadedAdOrNoFill() {
        // Two preloaded ads are queued for unit-i.
        interstitial.fills["unit-i"] = ArrayDeque(listOf(J_2(Binder()), J_2(Binder())))
        assertEquals(listOf("success", true), reply("startPreload", mapOf("adType" to "interstitial", "adUnitId" to "unit-i")))
        // Each preloaded ad yields an onAdLoaded with availableCount 2; only the first also
        // carries the latency from the preload start.
        val (first, second) = events()
        val latency = first["preloadStartLatencyMillis"] as Long
        assertTrue(latency in 0..5000)
        val ad = mapOf("adUnitId" to "unit-i", "adFormat" to "INTER", "networkName" to "unknown", "networkPlacement" to "",
            "revenue" to 0.0, "revenuePrecision" to "undefined", "creativeId" to "")
        val loaded = mapOf("type" to "onAdLoaded", "adType" to "interstitial", "adUnitId" to "unit-i", "availableCount" to 2, "ad" to ad)
        assertEquals(loaded + ("preloadStartLatencyMillis" to latency), first)
        assertEquals(loaded, second)
        // The interstitial helper stays in the loading state while preloading runs.
        assertTrue(plugin.helpers[0].isLoading)

        // startPreload answers true even when nothing fills; the no-fill arrives as an
        // onAdLoadFailed event with availableCount 0.
        assertEquals(listOf("success", true), reply("startPreload", mapOf("adType" to "rewarded", "adUnitId" to "unit-r")))
        val failed = events().single()
        assertEquals(listOf("onAdLoadFailed", "rewarded", "unit-r", 0), listOf("type", "adType", "adUnitId", "availableCount").map { failed[it] })
        val error = failed["error"] as Map<*, *>
        assertEquals(listOf(3, "No fill.", "com.google.android.gms.ads", null), listOf("code", "message", "domain", "cause").map { error[it] })
        assertTrue(error.containsKey("initialization_state"))
    }

    @Test
    fun showAdShowsThePreloadedAdUntilNoneIsLeft() {
        interstitial.fills["unit-i"] = ArrayDeque(listOf(J_2(Binder())))
        reply("startPreload", mapOf("adType" to "interstitial", "adUnitId" to "unit-i"))
        events()
        val args = mapOf("adType" to "interstitial", "adUnitId" to "unit-i")
        assertEquals(listOf("success", true), reply("showAd", args))
        // Showing the only ad first reports the pool as exhausted with availableCount 0, and then
        // reports the display.
        val (exhausted, displayed) = events()
        assertEquals(mapOf("type" to "onAdsExhausted", "adType" to "interstitial", "adUnitId" to "unit-i", "availableCount" to 0), exhausted)
        assertEquals(listOf("onAdDisplayed", "interstitial", "INTER"),
            listOf(displayed["type"], displayed["adType"], (displayed["ad"] as Map<*, *>)["adFormat"]))
        assertTrue(plugin.helpers[0].isShowing)
        // With no ad left, showAd answers false and posts a display failure with the local code
        // -1.
        assertEquals(listOf("success", false), reply("showAd", args))
        assertEquals(mapOf("type" to "onAdDisplayFailed", "adType" to "interstitial", "ad" to emptyMap<String, Any>(),
            "error" to mapOf("code" to -1, "message" to "No preloaded ad is available", "domain" to "admob_ads_helper")), events().single())
    }

    @Test
    fun setLogMirroringSendsNativeLogLinesToDart() {
        val args = mapOf("adType" to "rewarded", "adUnitId" to "unit-r")
        // With mirroring on, the rewarded show failure also appears as a log event at level W,
        // right after the display-failed event.
        assertEquals(listOf("success", null), reply("setLogMirroring", mapOf("enabled" to true)))
        reply("showAd", args)
        assertEquals(mapOf("type" to "log", "level" to "W", "tag" to "RewardedAdMgr",
            "message" to "show failed: No preloaded ad is available, adUnitId=unit-r"), events()[1])
        // After mirroring is turned off, only the display failure is sent.
        reply("setLogMirroring", mapOf("enabled" to false))
        reply("showAd", args)
        assertEquals(listOf("onAdDisplayFailed"), events().map { it["type"] })
    }

    @Test
    fun missingArgumentsAnswerAnError() {
        // A missing adType answers INVALID_ARGUMENT with null details; a method the plug-in does
        // not handle, such as loadBanner, answers notImplemented.
        assertEquals(listOf("error", "INVALID_ARGUMENT", "adType is required", null), reply("showAd", mapOf("adUnitId" to "u")))
        assertEquals(listOf("notImplemented"), reply("loadBanner"))
    }
}
