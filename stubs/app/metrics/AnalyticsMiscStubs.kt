// Stand-in for an unidentified metrics library (metric series, counters and their defaults): called members only.
package app.metrics

enum class DataType { PRIMARY, SECONDARY }

/** A metric evaluated per data type; the other members default to [MetricUtils]. */
interface Metric<T> : MutableIterable<T?> {
    fun evaluate(type: DataType): T

    fun isApplicable(type: DataType): Boolean

    fun getValue(): T? = MetricUtils.value<T?>(this)

    override fun iterator(): MutableIterator<T?> = MetricUtils.iterate<T?>(this)

    fun getValueFor(type: DataType): T? = MetricUtils.valueFor<T?>(this, type)

    fun getTotal(): T? = MetricUtils.total<T?>(this)
}

/** The default bodies of [Metric]'s members. */
object MetricUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> valueFor(m: Metric<*>, type: DataType): T = (if (m.isApplicable(type)) m.evaluate(type) else null) as T

    @JvmStatic
    fun <T> value(m: Metric<*>): T = valueFor(m, DataType.entries.first())

    @JvmStatic
    fun <T> total(m: Metric<*>): T = valueFor(m, DataType.entries.first())

    @JvmStatic
    fun <T> iterate(m: Metric<*>): MutableIterator<T> = DataType.entries.map { valueFor<T>(m, it) }.toMutableList().iterator()
}

interface Counter {
    fun valueAt(type: DataType, time: Long): Long
}

/** What a series is evaluated against: a filter, samples, parameters and the registered counters. */
class SeriesContext(
    val settings: Settings,
    val samples: Samples,
    val threshold: Metric<*>,
    val numerator: Metric<*>,
    val denominator: Metric<*>,
) {
    val counters: MutableMap<Pair<DataType, Int>, Counter> = mutableMapOf()
    var state: Any? = null

    class Settings(val filter: Metric<*>)

    fun interface Samples {
        fun getSamples(type: DataType): Iterable<Sample>
    }

    class Sample(private val before: Long, private val after: Long) {
        fun before(): Long = before

        fun after(): Long = after
    }
}
