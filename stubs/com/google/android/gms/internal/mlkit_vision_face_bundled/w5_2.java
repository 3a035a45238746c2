// Stand-in for AndroidX core (a trace-section name helper): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class w5_2 {
    private w5_2() {
    }

    /** The trace section name, unchanged. */
    public static String c(String name) {
        return name;
    }
}
