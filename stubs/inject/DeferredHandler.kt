// Stand-in for Firebase components (com.google.firebase.inject.Deferred.DeferredHandler): called members only.
package inject

interface DeferredHandler {
    fun checkReady(provider: ValueProvider<Any?>)
}
