/*
 * One-shot global-layout listener that waits until a native ad's `MediaView` has a positive width,
 * sets its height from that width and the aspect ratio, and then asks the host to render the ad.
 * Layout passes that arrive before the view is measured are ignored. The listener detaches itself
 * and clears `host.layoutListener` either when the host is disposed or after the first sizing
 * pass, so sizing happens at most once.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdPlatformView host;
    public final MediaView mediaView;
    public final boolean keepAspect;
    public final float aspectRatio;
    public final NativeAd nativeAd;
    public final NativeAdView nativeAdView;
    public final String adId;

    public NativeAdLayoutListener(NativeAdPlatformView host, MediaView mediaView, boolean keepAspect, float aspectRatio, NativeAd nativeAd, NativeAdView nativeAdView, String adId) {
        this.host = host;
        this.mediaView = mediaView;
        this.keepAspect = keepAspect;
        this.aspectRatio = aspectRatio;
        this.nativeAd = nativeAd;
        this.nativeAdView = nativeAdView;
        this.adId = adId;
    }

    @Override
    public final void onGlobalLayout() {
        NativeAdPlatformView host = this.host;
        boolean disposed = host.disposed;
        RelativeLayout.LayoutParams layoutParams = null;
        ViewGroup.LayoutParams layoutParams2 = null;
        View view = this.mediaView;
        // A disposed host gets no resize and no render; the listener only unregisters and drops
        // the host's reference to it.
        if (disposed) {
            if (view != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            }
            host.layoutListener = null;
            return;
        }
        int width = view != null ? view.getWidth() : 0;
        // Wait until the media view has been measured, then size it once.
        if (width > 0) {
            if (view != null) {
                ViewTreeObserver viewTreeObserver2 = view.getViewTreeObserver();
                if (viewTreeObserver2 != null) {
                    viewTreeObserver2.removeOnGlobalLayoutListener(this);
                }
            }
            // The listener is cleared before any resizing, so the `performRender` call below runs
            // with the host no longer holding a layout listener.
            host.layoutListener = null;
            boolean keepAspect = this.keepAspect;
            float ratio = this.aspectRatio;
            if (keepAspect) {
                // Height is the width divided by the ratio, truncated. For example, a width of
                // 1080 and a ratio of 1.777 give 607.
                int height = (int) (width / ratio);
                ViewGroup.LayoutParams layoutParams3 = view != null ? view.getLayoutParams() : null;
                // Only `RelativeLayout` params are resized and centered here. With any other
                // params type, both locals stay null.
                if (layoutParams3 instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) layoutParams3;
                    layoutParams2 = layoutParams4;
                    layoutParams = layoutParams4;
                }
                if (layoutParams != null) {
                    layoutParams.height = height;
                }
                if (layoutParams2 != null) {
                    // Centers the resized view in its parent.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                if (view != null) {
                    view.setLayoutParams(layoutParams2);
                }
            } else {
                // Without `keepAspect`, the height is never less than the width. For example, a
                // width of 1000 with ratio 2 gives max(1000, 500) = 1000, and with ratio 0.5 it
                // gives 2000.
                int max = Math.max(width, (int) (width / ratio));
                if (view != null) {
                    layoutParams2 = view.getLayoutParams();
                }
                if (layoutParams2 != null) {
                    layoutParams2.height = max;
                }
                if (view != null) {
                    view.setLayoutParams(layoutParams2);
                }
            }
            NativeAdView nativeAdView = this.nativeAdView;
            String adId = this.adId;
            // Rendering starts only after the media view has been sized, so the ad is laid out
            // with its final media height.
            host.performRender(nativeAd, nativeAdView, adId, false);
        }
    }
}
