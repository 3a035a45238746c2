// Stand-in for Google Mobile Ads (the interstitial preloader singleton): called members only.
package interstitial;

import app.ads.preload.PreloadClient;

public final class ClientProvider {
    /** The current client; null until set. */
    public static PreloadClient client;

    public static PreloadClient current() {
        return client;
    }
}
