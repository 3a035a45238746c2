// Stand-in for Firebase (com.google.firebase.FirebaseApp): called members only.
package app.dispatch

/** A named app instance; instances live in a registry until deleted. */
class SessionRecorder private constructor(val name: String) {
    @Volatile
    private var deleted = false

    fun ensureActive() {
        check(!deleted) { "FirebaseApp was deleted" }
    }

    fun delete() {
        ensureActive()
        deleted = true
        synchronized(apps) { apps.remove(name) }
    }

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"
        private val apps = LinkedHashMap<String, SessionRecorder>()

        @JvmStatic
        fun initialize(name: String): SessionRecorder = synchronized(apps) {
            apps.getOrPut(name) { SessionRecorder(name) }
        }

        @JvmStatic
        fun getInstance(name: String): SessionRecorder = synchronized(apps) { apps[name] }
            ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")

        @JvmStatic
        fun getDefault(): SessionRecorder = getInstance(DEFAULT_APP_NAME)
    }
}
