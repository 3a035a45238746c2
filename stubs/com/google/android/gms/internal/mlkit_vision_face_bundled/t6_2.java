// Stand-in for AndroidX emoji2 (com.google.android.gms.internal.mlkit_vision_face_bundled.t6_2, the font-request config helper): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import androidx.recyclerview.widget.y_2;
import runnables.FontMetadataLoader;

public final class t6_2 {
    private t6_2() {
    }

    /** The metadata loader held by the config source, or null when the source provides none. */
    public static y_2 a(Object source) {
        if (!(source instanceof FontMetadataLoader)) {
            return null;
        }
        y_2 provider = new y_2();
        provider.b = source;
        return provider;
    }
}
