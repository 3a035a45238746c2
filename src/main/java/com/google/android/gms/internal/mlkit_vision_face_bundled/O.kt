/*
 * Turns ad SDK values into plain maps and strings that can cross the Flutter channel as they are,
 * and callers build event maps from these pieces.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled

import p4.a_2

/** Maps of the ad SDK's values as the Dart side reads them. */
object O {
    /** An ad error as {code, message, domain, cause}; the cause is sent as its text. */
    @JvmStatic
    fun a(error: a_2): Map<String, Any?> =
        mapOf(
            "code" to error.a,
            "message" to error.b,
            "domain" to error.c,
            "cause" to error.d?.toString()
        )

    /** Label of an ad value's precision type: 0 undefined, 1 estimated, 2 publisher_defined, 3 exact. */
    @JvmStatic
    fun b(precisionType: Int): String =
        when (precisionType) {
            // Any code outside 1..3, including 0 or a negative value, falls to undefined; for
            // example, 3 gives "exact".
            1 -> "estimated"
            2 -> "publisher_defined"
            3 -> "exact"
            else -> "undefined"
        }
}
