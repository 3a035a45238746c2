/*
 * One process-wide mutable slot; its null default means no mirroring until something assigns a
 * bridge.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled

import app.ads.EventBridge

/** Set to the bridge while native log lines are mirrored to Dart; null leaves them in logcat only. */
object N_2 {
    @JvmField
    var a: EventBridge? = null
}
