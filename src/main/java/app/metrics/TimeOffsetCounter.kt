/*
 * Turns query times into a running count that starts at the first time it sees, plus an offset
 * taken from the previous counter in the context's map.
 */
package app.metrics

class TimeOffsetCounter(index: Int, val context: SeriesContext, type: DataType) :
  Counter {
  val offset: Long
  var lastValue: Long = 0
  var startTime: Long = Long.MAX_VALUE

  init {
    // each counter continues 10 after the last value of the previous one
    this.offset = if (index == 0) 0L else {
      // The counter for index - 1 must already be in context.counters, or the !! throws.
      context.counters[type to index - 1]!!
        .valueAt(type, Long.MAX_VALUE) + 10L
    }
  }

  override fun valueAt(type: DataType, time: Long): Long {
    // Long.MAX_VALUE reads the last value without starting or moving the clock.
    if (time == Long.MAX_VALUE) {
      return lastValue
    }

    if (startTime == Long.MAX_VALUE) {
      startTime = time
    }
    // With offset 30 and a first call at 500, the result is 30, and a later call at 520 gives 50.
    lastValue = time - startTime + offset
    context.state
    return lastValue
  }
}
