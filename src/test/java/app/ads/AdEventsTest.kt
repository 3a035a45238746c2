/*
 * Checks the path from ad callbacks to Dart. EventBridge posts event maps onto the main looper and
 * invokes onAdEvent on its listener channel, while the native, mediation and full-screen listeners
 * build those maps. Each test reads the channel's recorded invocations only after idling the main
 * looper, so events posted from other threads become visible at that point.
 */
package app.ads

import android.os.Looper
import android.os.RemoteException
import com.google.ads.mediation.a_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.Ht
import com.google.android.gms.internal.ads.Ob
import com.google.android.gms.internal.ads.xe
import com.google.android.gms.internal.ads.yc
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdEventsTest {
    private val main = shadowOf(Looper.getMainLooper())
    private val channel = MethodChannel(BinaryMessenger(), "admob_ads_helper")

    /**
     * EventBridge and the mapper are process-wide, so every test first rewires them to this test's
     * channel.
     */
    @Before
    fun setUp() {
        EventBridge.listener = channel
        NativeAdEventMapper.eventSink = EventBridge
    }

    /**
     * The channel's record is never cleared, so indices count from the first event of the test.
     */
    private fun events(): List<Map<*, *>> {
        main.idle()
        return channel.invoked.map { it[1] as Map<*, *> }
    }

    @Test
    fun eventsReachDartOnTheMainThreadOrAreDropped() {
        // Posting from a worker thread leaves nothing on the channel until the main looper runs.
        Executors.newSingleThreadExecutor().submit { EventBridge.postEvent(mapOf("type" to "x")) }.get()
        assertTrue(channel.invoked.isEmpty())
        assertEquals(mapOf("type" to "x"), events()[0])
        assertEquals("onAdEvent", channel.invoked[0][0])
        // With no listener the event is dropped, not queued, so the count stays at one.
        EventBridge.listener = null
        EventBridge.postEvent(mapOf("type" to "y"))
        assertEquals(1, events().size)
        // A channel that throws is caught, and the failure is logged under AdEventSink with the
        // exception's message.
        EventBridge.listener = object : MethodChannel(BinaryMessenger(), "c") {
            override fun invokeMethod(method: String, arguments: Any?, callback: Result?) = throw IllegalStateException("gone")
        }
        EventBridge.postEvent(mapOf("type" to "z"))
        main.idle()
        assertTrue(ShadowLog.getLogsForTag("AdEventSink").any { it.msg == "Failed to push event to Dart: gone" })
    }

    @Test
    fun nativeClickIsReported() {
        NativeAdEventMapper.adUnitId = "unit-n"
        val l = NativeAdListener(0, "ca-app-pub-1/2", RuntimeEnvironment.getApplication())
        // Kind 0 reports only the click; the impression and the close add no event, and the ad map
        // takes its unit from the adUnitId set on the mapper.
        l.onAdClicked()
        l.onAdImpression()
        l.onAdClosed()
        assertEquals(listOf(mapOf("type" to "onAdClicked", "adType" to "native",
            "ad" to mapOf("adUnitId" to "unit-n", "adFormat" to "NATIVE"))), events())
    }

    @Test
    fun mediationCallbacksFollowTheOverrideFlags() {
        val calls = mutableListOf<String>()
        var broken = false
        val remote = object : yc {
            override fun zze() { calls += "click" }
            override fun zzf() { if (broken) throw RemoteException(); calls += "closed" }
            override fun zzi() { calls += "opened" }
            override fun zzk() { calls += "impression" }
        }
        val mapper = a_2()
        val ht = Ht(remote, mapper, null)
        val l = NativeAdListener(1, null, ht)
        // Before overrideClickHandling is set, neither clicks nor impressions reach the remote,
        // and a listener whose mapper is null forwards no click.
        l.onAdClicked()
        l.onAdImpression()
        NativeAdListener(1, null, Ht(remote, null, null)).onAdClicked()
        assertTrue(calls.isEmpty())
        // With the flag on, the remote sees exactly one click, one impression, one close and one
        // open, in that order.
        mapper.overrideClickHandling = true
        l.onAdClicked()
        l.onAdImpression()
        NativeAdListener(1, null, Ht(remote, null, Any())).onAdImpression()
        l.onAdClosed()
        l.onAdOpened()
        assertEquals(listOf("click", "impression", "closed", "opened"), calls)
        // A RemoteException from the close call does not escape onAdClosed.
        broken = true
        l.onAdClosed()
        val e = LoadAdError(3, "No fill.", "d", null, null)
        // Load failures are kept by the mediation wrapper as the same error object.
        l.onAdFailedToLoad(e)
        assertSame(e, ht.failures[0])
        // onAdOpened called off the main thread throws, and its message surfaces through the
        // future's ExecutionException.
        val off = Executors.newSingleThreadExecutor().submit { l.onAdOpened() }
        val thrown = try { off.get(); null } catch (x: ExecutionException) { x.cause }
        assertEquals("#008 Must be called on the main UI thread.", thrown!!.message)
    }

    @Test
    fun fullScreenCallbacksPostTheAdInfo() {
        val helper = AdEventHelper(EventBridge, 0)
        val cb = AdFullScreenCallback(0, helper, Ob(null), "unit-i")
        helper.isShowing = true
        // A show failure clears isShowing and posts onAdDisplayFailed with the error's code,
        // message and domain, and a null cause.
        cb.e(p4.a_2(1, "Ad failed to show", "com.google.android.gms.ads", null))
        assertFalse(helper.isShowing)
        cb.c()
        cb.b()
        // This rewarded callback's click event is the fourth event, e[3], with the REWARDED
        // format.
        AdFullScreenCallback(1, AdEventHelper(EventBridge, 1), xe(null), "unit-r").g()
        AdEventHelper(EventBridge, 1).showFailed("unit-r", "not ready")
        val e = events()
        // With no loaded ad, the info map falls back to an unknown network, an empty placement and
        // creative, zero revenue and undefined precision.
        val info = mapOf("adUnitId" to "unit-i", "adFormat" to "INTER", "networkName" to "unknown",
            "networkPlacement" to "", "revenue" to 0.0, "revenuePrecision" to "undefined", "creativeId" to "")
        assertEquals(mapOf("type" to "onAdDisplayFailed", "adType" to "interstitial", "ad" to info,
            "error" to mapOf("code" to 1, "message" to "Ad failed to show",
                "domain" to "com.google.android.gms.ads", "cause" to null)), e[0])
        assertEquals(listOf("onAdHidden", "onAdClicked"), e.subList(1, 3).map { it["type"] })
        assertEquals("rewarded", e[3]["adType"])
        assertEquals("REWARDED", (e[3]["ad"] as Map<*, *>)["adFormat"])
        // showFailed sends an empty ad map and a local error with code -1 and the plug-in's
        // domain, with no cause key.
        assertEquals(mapOf("type" to "onAdDisplayFailed", "adType" to "rewarded", "ad" to emptyMap<String, Any>(),
            "error" to mapOf("code" to -1, "message" to "not ready", "domain" to "admob_ads_helper")), e[4])
        assertTrue(ShadowLog.getLogsForTag("InterstitialAdMgr").any { it.msg == "onAdDisplayFailed: code=1, msg=Ad failed to show" })
        assertTrue(ShadowLog.getLogsForTag("RewardedAdMgr").any { it.msg == "show failed: not ready, adUnitId=unit-r" })
        // Precision 3 becomes exact, the revenue 0.0012 passes through unscaled, and the latency
        // is added as latencyMillis.
        assertEquals(mapOf("adUnitId" to "u", "adFormat" to "INTER", "networkName" to "unknown", "networkPlacement" to "",
            "revenue" to 0.0012, "revenuePrecision" to "exact", "creativeId" to "", "latencyMillis" to 350L),
            helper.buildInterstitialInfo(null, "u", 350L, 0.0012, 3))
    }
}
