// Stand-in for AndroidX core (androidx.core.math.MathUtils): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class q4_2 {
    private q4_2() {
    }

    /** Clamps value into [min, max]. */
    public static int a(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
