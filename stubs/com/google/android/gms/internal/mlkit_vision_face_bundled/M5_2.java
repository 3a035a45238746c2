// Stand-in for AndroidX customview (ViewDragHelper.Callback): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.view.View;

public abstract class M5_2 {
    /** Clamps the horizontal position. */
    public abstract int a(int left, View child);

    /** Clamps the vertical position. */
    public abstract int b(int top, View child);

    /** Horizontal drag range. */
    public int c(View child) {
        return 0;
    }

    /** Vertical drag range. */
    public int d() {
        return 0;
    }

    /** Drag state changed. */
    public abstract void f(int state);

    /** View position changed. */
    public abstract void g(View child, int left, int top);

    /** View released. */
    public abstract void h(View child, float xvel, float yvel);

    /** Try to capture the view. */
    public abstract boolean i(int pointerId, View child);
}
