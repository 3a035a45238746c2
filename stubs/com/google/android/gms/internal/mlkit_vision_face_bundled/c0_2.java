// Stand-in for Google Mobile Ads (the rewarded preloader singleton): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import app.ads.preload.PreloadClient;

public final class c0_2 {
    /** The current client; null until set. */
    public static PreloadClient client;

    public static PreloadClient a() {
        return client;
    }
}
