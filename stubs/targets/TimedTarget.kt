// Stand-in for an unidentified SDK timed-dispatch target: called members only.
package targets

open class TimedTarget
