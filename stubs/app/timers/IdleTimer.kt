// Stand-in for an unidentified SDK's idle timer: called members only.
package app.timers

/** The pause flag, whether the timer runs, its handler (an android Handler) and its task (an IdleTask). */
class IdleTimer(@JvmField var active: Boolean, @JvmField var handler: Any?, @JvmField var task: Any?) {
    @JvmField var paused = false
}
