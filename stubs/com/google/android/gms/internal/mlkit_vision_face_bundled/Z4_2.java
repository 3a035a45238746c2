// Stand-in for AndroidX core (com.google.android.gms.internal.mlkit_vision_face_bundled.Z4_2, WindowCompat.setDecorFitsSystemWindows): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class Z4_2 {
    private Z4_2() {
    }

    @SuppressWarnings("deprecation")
    public static void a(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
            return;
        }
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(decorFitsSystemWindows ? visibility & ~flags : visibility | flags);
    }
}
