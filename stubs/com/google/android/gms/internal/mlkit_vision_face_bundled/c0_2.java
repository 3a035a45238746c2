// Stand-in for Google Mobile Ads (the rewarded preloader singleton): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import app.ads.preload.PreloadClient;
import app.ads2.AdPreloaderService;
import p4.PreloadConfig;

public final class c0_2 {
    /** The current client: the SDK's preloader service with the rewarded format. */
    public static PreloadClient client = new PreloadClient(new AdPreloaderService(), new PreloadConfig(2));

    public static PreloadClient a() {
        return client;
    }
}
