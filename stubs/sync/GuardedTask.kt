// Stand-in for Google datatransport (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection): called members only.
package sync

interface GuardedTask<T> {
    fun execute(): T
}
