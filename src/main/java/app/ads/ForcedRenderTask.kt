/*
 * A callback for a delayed render: when the owner has not rendered yet, it logs a debug line,
 * mirrors that line through EventBridge when N_2.a is non-null, and then calls owner.performRender
 * with true as its last argument. The owner.rendered check turns a run after a completed render
 * into a no-op.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2

// Renders the native ad if the owner has not rendered it yet.
class ForcedRenderTask(
    val owner: NativeAdPlatformView,
    val adUnitId: String,
    val nativeAd: NativeAd,
    val adView: NativeAdView,
) : Function0<Unit> {
    open override fun invoke() {
        if (!owner.rendered) {
            val msg: String = "postDelayed: forcing render for " + adUnitId
            Log.d(
                 (owner.tag),
                msg,
            )
            if (N_2.a != null)
                EventBridge.postEvent(
                    mapOf<String, Any>(
                        "type" to "log",
                        "level" to "D",
                        "tag" to (owner.tag),
                        "message" to msg,
                    )
                )
            owner.performRender(nativeAd, adView, adUnitId, true)
        }
    }
}
