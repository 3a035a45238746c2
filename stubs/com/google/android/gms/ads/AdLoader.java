// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): called members only.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.od;
import java.util.ArrayDeque;
import nativead.NativeAdLoadedListener;

public class AdLoader {
    /** The native ads the network fills requests with, in order; filled by tests. */
    public static final ArrayDeque<od> fills = new ArrayDeque<>();
    private final NativeAdLoadedListener onLoaded;
    private final AdListener listener;

    public AdLoader(NativeAdLoadedListener onLoaded, AdListener listener) {
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /** Delivers the next queued ad, or reports no fill (code 3). */
    public void load() {
        // Answers at once on the calling thread from the fills queue, while the SDK loads the ad
        // asynchronously over the network.
        od ad = fills.poll();
        if (ad != null) {
            onLoaded.onNativeAdLoaded(ad);
        } else {
            listener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null));
        }
    }
}
