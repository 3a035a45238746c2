// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): called members only.
package adsdk;

import ads.AdErrorInfo;
import ads.AdEventCallback;
import com.google.android.gms.internal.ads.od;
import java.util.ArrayDeque;
import nativead.NativeAdLoadedListener;

public class LoaderHandle {
    /** The native ads the network fills requests with, in order; filled by tests. */
    public static final ArrayDeque<od> fills = new ArrayDeque<>();
    private final NativeAdLoadedListener onLoaded;
    private final AdEventCallback listener;

    public LoaderHandle(NativeAdLoadedListener onLoaded, AdEventCallback listener) {
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /** Delivers the next queued ad, or reports no fill (code 3). */
    public void load() {
        od ad = fills.poll();
        if (ad != null) {
            onLoaded.onNativeAdLoaded(ad);
        } else {
            listener.onAdFailedToLoad(new AdErrorInfo(3, "No fill.", "com.google.android.gms.ads", null, null));
        }
    }
}
