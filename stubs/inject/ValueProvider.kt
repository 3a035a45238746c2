// Stand-in for Firebase components (com.google.firebase.inject.Provider): called members only.
package inject

fun interface ValueProvider<T> {
    fun get(): T
}
