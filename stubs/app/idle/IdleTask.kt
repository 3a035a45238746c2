// Stand-in for an unidentified SDK's idle task: called members only.
package app.idle

/** Counts its runs. */
class IdleTask : Runnable {
    @JvmField var runs = 0

    override fun run() {
        runs++
    }
}
