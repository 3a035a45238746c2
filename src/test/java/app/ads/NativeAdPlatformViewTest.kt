/*
 * Tests the Flutter platform view that shows a cached native ad. The plugin registers a factory
 * under "admob_ads_helper/native_ad". A created view looks up its ad by uuid in
 * NativeAdEventMapper.adsById and binds it into a NativeAdView once layout gives it a width, or
 * when a timeout forces it. It reports display, size and click events as maps through EventBridge.
 * NativeAdEventMapper is shared static state, so setUp clears the cache, the reported impressions
 * and the ad unit before seeding "u1".
 */
package app.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.embedding.engine.FlutterEngine
import java.time.Duration
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NativeAdPlatformViewTest {
    private val main = shadowOf(Looper.getMainLooper())
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The media content reports an aspect ratio of 2.0. It appears as mediaContentAspectRatio in
     * the event and sets the media height in the video layout.
     */
    private val ad = NativeAd("Best Pizza", "Hot and fresh", "Order", MediaContent { 2.0f }, null)
    private val engine = FlutterEngine(activity)

    @Before
    fun setUp() {
        NativeAdEventMapper.adsById.clear()
        NativeAdEventMapper.reportedImpressions.clear()
        NativeAdEventMapper.adUnitId = null
        NativeAdEventMapper.adsById["u1"] = ad
        // Adding the plugin to the engine registers the native-ad factory that create() looks up.
        engine.plugins.add(AdmobAdsHelperPlugin())
    }

    private fun create(args: Map<String, Any?>) =
        engine.platformViewsController.registry.factories["admob_ads_helper/native_ad"]!!
            .create(activity, 1, args) as NativeAdPlatformView

    private fun show(args: Map<String, Any?>, root: ViewGroup? = null): NativeAdPlatformView {
        val pv = create(args)
        // Attaching to the activity or a given root is what starts layout, which the view waits
        // for before rendering.
        if (root == null) activity.setContentView(pv.view) else root.addView(pv.view)
        // The first step lets normal layout and rendering finish. The second runs the clock past
        // the layout-listener timeout, so a view that never gets a width is force-rendered.
        main.idleFor(Duration.ofMillis(150))
        main.idleFor(Duration.ofMillis(3000))
        return pv
    }

    /**
     * Each event is the map sent as the second argument of an invokeMethod call on the listener
     * channel.
     */
    private fun events() = EventBridge.listener!!.invoked.map { it[1] as Map<*, *> }

    private fun text(v: View, id: Int) = v.requireViewById<TextView>(id).text.toString()

    /**
     * The platform view is a FrameLayout container with the bound NativeAdView as its first child.
     */
    private fun adView(pv: NativeAdPlatformView) = (pv.view as FrameLayout).getChildAt(0) as NativeAdView

    @Test
    fun cachedAdIsBoundRenderedOnceAndClickable() {
        val pv = show(mapOf("uuid" to "u1", "sponsoredText" to "Sponsored"))
        val v = adView(pv)
        assertEquals("Best Pizza", text(v, app.R.id.headlineText))
        assertEquals("Hot and fresh", text(v, app.R.id.bodyText))
        assertEquals("Order", text(v, app.R.id.ctaButton))
        assertEquals("Sponsored", text(v, app.R.id.sponsoredText))
        assertSame(ad, v.nativeAd)
        val media = v.requireViewById<MediaView>(app.R.id.mediaView)
        assertTrue(media.width > 0)
        assertEquals(media.width, media.layoutParams.height)
        // With no ad unit set, the ad info falls back to an empty unit id, an "unknown" network,
        // zero revenue and zero latency.
        val info = mapOf("adUnitId" to "", "adFormat" to "NATIVE", "networkName" to "unknown",
            "networkPlacement" to "", "revenue" to 0.0, "revenuePrecision" to "undefined", "creativeId" to "",
            "latencyMillis" to 0L, "mediaContentAspectRatio" to 2.0)
        val e = events()
        assertEquals(mapOf("type" to "onAdDisplayed", "adType" to "native", "uuid" to "u1", "ad" to info), e[0])
        assertEquals(listOf("onAdSizeChanged", "native", "u1"), listOf(e[1]["type"], e[1]["adType"], e[1]["uuid"]))
        // In dp, at the view's natural height: the media view (as high as wide) plus the texts.
        assertTrue(e[1]["height"] as Int > media.width / activity.resources.displayMetrics.density)
        // A normal render sends exactly one display event and one size event.
        assertEquals(2, e.size)

        // The transparent overlay handles clicks and reports onMoreClick.
        v.requireViewById<View>(app.R.id.clickOverlay).performClick()
        main.idle()
        assertEquals(mapOf("type" to "onMoreClick", "adType" to "native", "uuid" to "u1"), events().last())

        // A second view for u1 binds the same ad, but reportedImpressions already has u1, so no
        // second onAdDisplayed is sent and a skip message is logged.
        show(mapOf("uuid" to "u1"))
        assertEquals(1, events().count { it["type"] == "onAdDisplayed" })
        assertTrue(ShadowLog.getLogsForTag("NativeAdCacheMgr").any { it.msg == "Impression already reported, skipping: u1" })
    }

    @Test
    fun withoutAWidthTheRenderIsForcedAndTheListenerDropped() {
        val root = FrameLayout(activity)
        // 0x0 layout parameters mean the view never gets a width, so only the timeout can render
        // it.
        activity.setContentView(root, ViewGroup.LayoutParams(0, 0))
        val pv = show(mapOf("uuid" to "u1"), root)
        assertTrue(pv.rendered)
        assertSame(ad, adView(pv).nativeAd)
        // The forced render still sends both events, and the layout listener is removed by setting
        // it to null.
        assertEquals(listOf("onAdDisplayed", "onAdSizeChanged"), events().map { it["type"] })
        assertEquals(null, pv.layoutListener)
        assertTrue(ShadowLog.getLogsForTag("CachedNativeAdView")
            .any { it.msg == "OnGlobalLayoutListener timeout, forcing cleanup for u1" })
    }

    @Test
    fun videoLayoutUnknownUuidAndDispose() {
        // The video layout shows the spacer and sizes the media as width divided by aspect ratio.
        // For example, 400 px wide gives 200 px high. No size event is sent.
        val pv = show(mapOf("uuid" to "u1", "isFromVideos" to true))
        val v = adView(pv)
        assertEquals(View.VISIBLE, v.requireViewById<View>(app.R.id.spacerView).visibility)
        val media = v.requireViewById<MediaView>(app.R.id.mediaView)
        assertEquals((media.width / 2.0f).toInt(), media.layoutParams.height)
        assertEquals(listOf("onAdDisplayed"), events().map { it["type"] })
        var destroyed = 0
        // Replacing the delegate counts destroy calls. dispose() must destroy the ad view exactly
        // once and empty the container.
        v.b = NativeAdView.Delegate { destroyed++ }
        pv.dispose()
        assertTrue(pv.disposed)
        assertEquals(1, destroyed)
        assertEquals(0, (pv.view as FrameLayout).childCount)

        // u9 is not cached, so the container stays empty and the miss is logged.
        val empty = show(mapOf("uuid" to "u9"))
        assertEquals(0, (empty.view as FrameLayout).childCount)
        assertTrue(ShadowLog.getLogsForTag("CachedNativeAdView").any { it.msg == "init: Ad NOT FOUND in cache for uuid=u9" })
    }
}
