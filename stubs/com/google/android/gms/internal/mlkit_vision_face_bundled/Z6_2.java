// Stand-in for an obfuscated SDK helper (com.google.android.gms.internal.mlkit_vision_face_bundled.Z6_2): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.view.View;

public final class Z6_2 {
    private Z6_2() {
    }

    /** Whether the view's tree observer is still alive. */
    public static boolean a(View view) {
        return view.getViewTreeObserver().isAlive();
    }
}
