// Stand-in for flutter_image_compress's logger (here under an obfuscated name, mlkit_vision_face_bundled.b0): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.util.Log;
import compress.logging.CompressLog;

public final class b0_2 {
    private b0_2() {}

    /** Logs the message while CompressLog.showLog is set. */
    public static void a(Object msg) {
        if (CompressLog.showLog) Log.i("flutter_image_compress", String.valueOf(msg));
    }
}
