// Stand-in for Firebase components (com.google.firebase.inject.Deferred.DeferredHandler): called members only.
package inject

import com.google.firebase.inject.Provider

interface DeferredHandler {
    fun checkReady(provider: Provider<Any?>)
}
