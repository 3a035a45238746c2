// Stand-in for an SDK scope (a wake-lock style holder released after its work): called members only.
package scopes

/** Counts its releases. */
class RunnableScope {
    @JvmField
    var releases = 0

    fun release() {
        releases++
    }
}
