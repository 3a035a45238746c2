// Stand-in for Firebase (com.google.firebase.FirebaseApp): called members only.
package com.google.firebase

/** A named app instance; instances live in a registry until deleted. */
class FirebaseApp private constructor(val name: String) {
    @Volatile
    private var deleted = false

    fun ensureActive() {
        check(!deleted) { "FirebaseApp was deleted" }
    }

    fun delete() {
        // A second delete throws here; Firebase's delete returns quietly for an app that is
        // already deleted.
        ensureActive()
        deleted = true
        synchronized(apps) { apps.remove(name) }
    }

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"
        private val apps = LinkedHashMap<String, FirebaseApp>()

        @JvmStatic
        fun initialize(name: String): FirebaseApp = synchronized(apps) {
            apps.getOrPut(name) { FirebaseApp(name) }
        }

        @JvmStatic
        fun getInstance(name: String): FirebaseApp = synchronized(apps) { apps[name] }
            ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")

        @JvmStatic
        fun getInstance(): FirebaseApp = getInstance(DEFAULT_APP_NAME)
    }
}
