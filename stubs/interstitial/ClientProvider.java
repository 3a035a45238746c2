// Stand-in for Google Mobile Ads (the interstitial preloader singleton): called members only.
package interstitial;

import app.ads.preload.PreloadClient;
import app.ads2.AdPreloaderService;
import p4.PreloadConfig;

public final class ClientProvider {
    /** The current client: the SDK's preloader service with the interstitial format. */
    public static PreloadClient client = new PreloadClient(new AdPreloaderService(), new PreloadConfig(1));

    public static PreloadClient current() {
        return client;
    }
}
