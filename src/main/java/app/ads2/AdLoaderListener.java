/*
 * Declares the three preload outcome callbacks, each keyed by preload id, that AdLoaderProxy sends
 * across a binder.
 */
package app.ads2;

import android.os.IInterface;

public interface AdLoaderListener extends IInterface {
    void onAdsExhausted(String preloadId);

    void onAdPreloaded(String preloadId, z0_2 responseInfo);

    void onAdFailedToPreload(String preloadId, y0_2 error);
}
