/*
 * Tests SeriesAggregate and TimeOffsetCounter over a SeriesContext. The context is built from a
 * settings metric whose applicability can be switched off and a supplier of four samples, from (1,
 * 10) to (4, 40). It also takes metrics that return 2 and 7, plus a denominator metric. Counters
 * are registered in the context by type and index, and a later counter reads the one before it.
 */
package app.metrics

import org.junit.Assert.*
import org.junit.Test

class MetricsTest {
    private val t = DataType.PRIMARY

    private fun m(v: Number, applies: Boolean = true) = object : Metric<Any> {
        override fun evaluate(type: DataType): Any = v
        override fun isApplicable(type: DataType) = applies
    }

    private fun ctx(applies: Boolean = true, denominator: Long = 2) = SeriesContext(
        SeriesContext.Settings(m(0, applies)),
        { (1..4).map { SeriesContext.Sample(it.toLong(), it * 10L) } },
        m(2), m(7), m(denominator),
    )

    @Test fun aggregatesSamplesAroundThreshold() {
        assertEquals(73L, SeriesAggregate(ctx(), 0).evaluate(t))
        assertEquals(6L, SeriesAggregate(ctx(), 1).evaluate(t))
        // When the settings metric does not apply, kinds 0 and 1 both give 0.
        assertEquals(0L, SeriesAggregate(ctx(applies = false), 0).evaluate(t))
        assertEquals(0L, SeriesAggregate(ctx(applies = false), 1).evaluate(t))
        // Kind 2 gives 3.5, which is 7 over the denominator of 2. A zero denominator yields 0.0.
        assertEquals(3.5, SeriesAggregate(ctx(), 2).evaluate(t))
        assertEquals(0.0, SeriesAggregate(ctx(denominator = 0), 2).evaluate(t))
    }

    @Test fun countersContinueFromPreviousOne() {
        val c = ctx()
        val first = TimeOffsetCounter(0, c, t)
        assertEquals(0L, first.valueAt(t, 1000))
        assertEquals(40L, first.valueAt(t, 1040))
        // The first counter gives 0 at time 1000 and 40 at 1040, and it stays at 40 even at
        // Long.MAX_VALUE.
        assertEquals(40L, first.valueAt(t, Long.MAX_VALUE))
        c.counters[t to 0] = first
        val second = TimeOffsetCounter(1, c, t)
        // Once counter 0 is registered, counter 1 continues from it, giving 50 at time 7 and 55 at
        // time 12.
        assertEquals(50L, second.valueAt(t, 7))
        assertEquals(55L, second.valueAt(t, 12))
        // Index 3 has no registered counter at index 2, so construction fails with
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { TimeOffsetCounter(3, c, t) }
    }
}
