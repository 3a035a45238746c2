// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): called members only.
package crashreports

class CrashReporter private constructor() {
    /** The collection flag set by the app, or null while none is set. */
    @Volatile
    @JvmField
    var collectionEnabled: Boolean? = null

    fun setCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
