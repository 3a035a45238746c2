// Stand-in for an SDK worker that proceeds after a delay: called members only.
package workers

class DelayedWorker {
    var proceeded = 0

    fun proceed() {
        proceeded++
    }
}
