// Stand-in for Google Mobile Ads (the ad preloader client): called members only.
package app.ads.preload;

public class PreloadClient {
    /** The remote preloader service and the preload configuration, as given. */
    public final Object service;
    public final Object configuration;

    public PreloadClient(Object service, Object configuration) {
        this.service = service;
        this.configuration = configuration;
    }
}
