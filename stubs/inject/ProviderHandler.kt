// Stand-in for Firebase components (com.google.firebase.inject.Deferred.DeferredHandler, as OptionalProvider calls it): called members only.
package inject

import com.google.firebase.inject.Provider

interface ProviderHandler<T> {
    fun handle(provider: Provider<T>)
}
