// Stand-in for SDK dispatch helpers (ExoPlayer's analytics event arguments; an unidentified timed dispatcher): called members only.
package dispatch

import targets.TimedTarget

/** An analytics event carrying its event time, its argument and its kind. */
data class ArgumentEvent(val eventTime: Any, val argument: Any, val kind: Int)

object TimedDispatcher {
    @JvmField val calls = mutableListOf<List<Any?>>()

    @JvmStatic
    fun dispatch(time: Long, target: TimedTarget, context: Any?) {
        calls.add(listOf(time, target, context))
    }
}
