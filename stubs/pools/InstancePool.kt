// Stand-in for AndroidX core (androidx.core.util.Pools.Pool): called members only.
package pools

interface InstancePool<T> {
    fun acquire(): T?

    fun release(instance: T): Boolean
}
