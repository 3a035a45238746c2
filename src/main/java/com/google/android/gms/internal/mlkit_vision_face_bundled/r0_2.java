/*
 * A static field shared by all callers; it holds null until registration assigns it.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

/** flutter_sound's application context, set when the plug-in registers its channels. */
public final class r0_2 {
    public static Context a;
}
