// Stand-in for an unidentified SDK timed action: called members only.
package v0

import targets.TimedTarget

interface TimedAction {
    fun perform(time: Long, target: TimedTarget)
}
