// Stand-in for FlutterFire Auth (com.google.android.gms.internal.mlkit_vision_face_bundled.T6_2, the plug-in's exception helper): called members only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import webview.flutter.pigeon.PigeonException;

/** Builds the errors the auth plug-in hands back to Dart. */
public final class T6_2 {
    private T6_2() {
    }

    /** The error for a call that needs a signed-in user when there is none. */
    public static Throwable b() {
        return new PigeonException("no-current-user", "No user currently signed in.", null);
    }

    /** Wraps an exception as a plug-in error carrying its message and cause. */
    public static Throwable c(Exception e) {
        PigeonException error = new PigeonException("unknown", e.getMessage(), null);
        error.initCause(e);
        return error;
    }
}
