// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.metadata.KeysMap): called members only.
package com.google.firebase.crashlytics.internal.metadata

object KeysMap {
    /** Trims the value, then cuts it to max characters. */
    @JvmStatic
    fun sanitize(max: Int, value: String?): String? = value?.trim()?.let { if (it.length > max) it.substring(0, max) else it }
}
