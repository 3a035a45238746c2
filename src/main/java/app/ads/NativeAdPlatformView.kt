/*
 * Flutter platform view that shows a cached native ad, looked up by uuid in
 * NativeAdEventMapper.adsById. The constructor inflates a video or regular layout, binds its text
 * views and click overlay, and attaches a NativeAdLayoutListener. It also schedules a 150 ms
 * forced render and a 3000 ms fallback on the ad view, and tracks both in pendingCallbacks.
 * performRender binds the ad at most once and reports the first impression per uuid through the
 * shared reportedImpressions set. dispose cancels the scheduled work, detaches the listener and
 * removes the ad view from the container.
 */
package app.ads

import android.content.Context
import android.graphics.Color
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.facedetect.DeferredAction
import z4.i_2 as AdLog
import app.tasks.TaskRunnable
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import io.flutter.plugin.platform.PlatformView

class NativeAdPlatformView(
    val context: Context,
    private val creationParams: Map<String, Any?>?
) : PlatformView {
    companion object { private const val RENDER_DELAY_MS = 150L }

    private val container: FrameLayout = FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT) }
    private var adView: NativeAdView? = null
    @JvmField var disposed = false
    /**
     * Set before the ad is bound, so any later performRender call returns immediately.
     */
    var rendered = false
    @JvmField var layoutListener: NativeAdLayoutListener? = null
    val fromVideos: Boolean
    val tag = "CachedNativeAdView"
    /**
     * Every runnable the constructor posts is kept here so dispose can cancel it before it runs.
     */
    private val pendingCallbacks: ArrayList<Runnable> = arrayListOf()

    init {
        val uuid = creationParams?.get("uuid") as? String
        fromVideos = creationParams?.get("isFromVideos") as? Boolean ?: false
        val sponsoredText = creationParams?.get("sponsoredText") as? String
        run setup@{
            // With no uuid, or no cached ad for it, the container stays empty and nothing is
            // scheduled.
            if (uuid == null) return@setup
            val nativeAd = NativeAdEventMapper.adsById[uuid] as? NativeAd
            if (nativeAd == null) {
                val msg = "init: Ad NOT FOUND in cache for uuid=$uuid"
                Log.e(tag, msg)
                if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "E", "tag" to "CachedNativeAdView", "message" to msg))
                return@setup
            }

            // Inflate the video or the regular native ad layout
            val layoutId = if (fromVideos) app.R.layout.native_video_ad else app.R.layout.native_ad
            val adView = LayoutInflater.from(context).inflate(layoutId, null) as NativeAdView
            this.adView = adView
            adView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, if (fromVideos) MATCH_PARENT else WRAP_CONTENT)
            // Only the regular layout gets the dark background; the video layout fills the
            // container's full height instead.
            if (!fromVideos) container.setBackgroundColor(Color.parseColor("#141414"))

            // Bind views
            val mediaView = adView.findViewById<MediaView>(app.R.id.mediaView)
            adView.mediaView = mediaView

            val headlineView = adView.findViewById<TextView>(app.R.id.headlineText)
            adView.headlineView = headlineView
            // A null result becomes an empty string; the non-null assertion throws if the inflated
            // layout lacks this view.
            headlineView!!.text = nativeAd.d() ?: ""

            val bodyView = adView.findViewById<TextView>(app.R.id.bodyText)
            adView.bodyView = bodyView
            bodyView!!.text = nativeAd.b() ?: ""

            val callToActionView = adView.findViewById<Button>(app.R.id.ctaButton)
            adView.callToActionView = callToActionView
            callToActionView!!.text = nativeAd.c() ?: ""

            // Compute aspect ratio
            val mediaAspectRatio = (nativeAd.e()?.aspectRatio).let {
                if (it == null || it <= 0f) 1.778f else it
            }

            // MediaView layout
            mediaView?.layoutParams?.let {
                it.height = 400
            }

            // The listener is kept in a field so dispose can remove it from the media view's tree
            // observer.
            layoutListener = NativeAdLayoutListener(this, mediaView, fromVideos, mediaAspectRatio, nativeAd, adView, uuid).also { listener ->
                mediaView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            }
            // Fallback
            val fallbackRunnable = TaskRunnable(11, this, DeferredAction(this, mediaView, uuid, 1))
            pendingCallbacks.add(fallbackRunnable)
            // Both delayed runnables are posted on adView, which is why dispose removes callbacks
            // from adView as well as from the container.
            adView.postDelayed(fallbackRunnable, 3000)

            if (fromVideos) adView.findViewById<View>(app.R.id.spacerView)?.visibility = View.VISIBLE
            if (sponsoredText != null) adView.findViewById<TextView>(app.R.id.sponsoredText)?.text = sponsoredText
            // The overlay is brought forward here, before the spacer and sponsored text, so those
            // two are raised above it afterwards when they share its parent.
            attachClickListener(uuid)
            adView.findViewById<View>(app.R.id.spacerView)?.bringToFront()
            adView.findViewById<View>(app.R.id.sponsoredText)?.bringToFront()

            container.removeAllViews()
            container.addView(adView)

            // Render after a short delay
            val forceRunnable = TaskRunnable(11, this, ForcedRenderTask(this, uuid, nativeAd, adView))
            pendingCallbacks.add(forceRunnable)
            adView.postDelayed(forceRunnable, RENDER_DELAY_MS)
        }
    }

    /**
     * Renders only when forced or once the media view has a positive width; otherwise it returns
     * without setting rendered, so a later call can still render.
     */
    fun performRender(nativeAd: NativeAd, view: NativeAdView, uuid: String, force: Boolean) {
        if (rendered || disposed) return
        // Verify ad still in cache
        val cachedAd = NativeAdEventMapper.adsById[uuid] as? NativeAd
        if (cachedAd == null) {
            val msg = "performRender: ad already removed from cache, skip uuid=$uuid"
            Log.w(tag, msg)
            if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "W", "tag" to "CachedNativeAdView", "message" to msg))
            return
        }

        val mediaView = view.findViewById<MediaView>(app.R.id.mediaView)
        if (force || (mediaView?.width ?: 0) > 0) {
            // Set before binding, so every other pending render attempt returns at the top check.
            rendered = true
            val msg = "performRender: Setting native ad for uuid=$uuid, force=$force"
            Log.d(tag, msg)
            if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "D", "tag" to "CachedNativeAdView", "message" to msg))

            view.setNativeAd(nativeAd)

            // Report impression
            val reportedImpressions = NativeAdEventMapper.reportedImpressions
            // The set is shared by all views, so onAdDisplayed goes out at most once per uuid.
            if (reportedImpressions.contains(uuid)) {
                val skipMsg = "Impression already reported, skipping: $uuid"
                Log.d("NativeAdCacheMgr", skipMsg)
                if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "D", "tag" to "NativeAdCacheMgr", "message" to skipMsg))
            } else {
                reportedImpressions.add(uuid)
                // Trims the set back to 500 entries once it exceeds 1000: at 1001 entries
                // removeCount is 501, and the first 501 in iteration order are removed.
                if (reportedImpressions.size > 1000) {
                    val removeCount = reportedImpressions.size - 500
                    reportedImpressions.removeAll(reportedImpressions.take(removeCount).toSet())
                    val cleanupMsg = "Cleaned impression cache, removed $removeCount old entries"
                    Log.d("NativeAdCacheMgr", cleanupMsg)
                    if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "D", "tag" to "NativeAdCacheMgr", "message" to cleanupMsg))
                }
                // The uuid is recorded even when no event sink is set, so no onAdDisplayed is sent
                // for it later.
                if (NativeAdEventMapper.eventSink != null) {
                    EventBridge.postEvent(mapOf(
                        "type" to "onAdDisplayed",
                        "adType" to "native",
                        "uuid" to uuid,
                        "ad" to NativeAdEventMapper.buildAdEventMap(nativeAd, 0.0, 0)
                    ))
                }
                val recordMsg = "First impression recorded: $uuid"
                Log.d("NativeAdCacheMgr", recordMsg)
                if (N_2.a != null) EventBridge.postEvent(mapOf("type" to "log", "level" to "D", "tag" to "NativeAdCacheMgr", "message" to recordMsg))
            }

            view.post(ActionRunnable(this, uuid, view, 0))
        }
    }

    fun attachClickListener(uuid: String) {
        // Returns without a listener if adView is null or the layout has no click overlay.
        val clickTarget = adView?.findViewById<View>(app.R.id.clickOverlay) ?: return
        clickTarget.isClickable = true; clickTarget.isEnabled = true; clickTarget.bringToFront()
        clickTarget.setOnClickListener(ActionClickListener(uuid, 0))
    }

    override fun getView(): View = container

    override fun dispose() {
        disposed = true
        // Callbacks are removed from both views, and the list is cleared so a second dispose has
        // nothing left to cancel.
        pendingCallbacks.forEach { container.removeCallbacks(it); adView?.removeCallbacks(it) }
        pendingCallbacks.clear()
        // This must run before adView is cleared, because the media view is found through it.
        layoutListener?.let { adView?.findViewById<MediaView>(app.R.id.mediaView)?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        adView?.let {
            val delegate = it.b
            if (delegate != null) {
                // A RemoteException from the delegate is only logged, so the view is still removed
                // from the container.
                try {
                    delegate.zze()
                } catch (e: RemoteException) {
                    AdLog.error("Unable to destroy native ad view", e)
                }
            }
            container.removeView(it)
        }
        // With adView null, later attachClickListener calls return early and a repeated dispose
        // skips the teardown block.
        adView = null
    }
}
