// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): called members only.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    /** The collection flag set by the app, or null while none is set. */
    @Volatile
    @JvmField
    var collectionEnabled: Boolean? = null

    fun setCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
