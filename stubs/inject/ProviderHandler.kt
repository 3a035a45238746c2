// Stand-in for Firebase components (com.google.firebase.inject.Deferred.DeferredHandler, as OptionalProvider calls it): called members only.
package inject

interface ProviderHandler<T> {
    fun handle(provider: ValueProvider<T>)
}
