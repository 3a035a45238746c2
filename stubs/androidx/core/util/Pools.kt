// Stand-in for AndroidX core (androidx.core.util.Pools, with its Pool): called members only.
package androidx.core.util

class Pools {
    interface Pool<T> {
        fun acquire(): T?

        fun release(instance: T): Boolean
    }
}
