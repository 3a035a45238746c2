/*
 * Computes one value per data type in one of three modes fixed at construction: a sum of samples
 * split at a threshold, a sum of samples up to a threshold, or the ratio of two other metrics.
 * Every input comes from the shared SeriesContext, including its filter, sample store, threshold
 * metric and numerator and denominator metrics. The Metric accessors hand this object to
 * MetricUtils, typed Long for the two sums and Double for the ratio.
 */
package app.metrics

class SeriesAggregate(val context: SeriesContext, type: Int) : Metric<Any> {
  enum class Type {
    Samples, Notes, Average
  }

  val variant: Type

  init {
    // 0 and 1 select the sample sums, any other value the average
    variant = when (type) {
      0 -> Type.Samples
      1 -> Type.Notes
      else -> Type.Average
    }
  }

  override fun evaluate(type: DataType): Any {
    return when (variant) {
      Type.Samples -> {
        var sum = 0L
        // Data types rejected by the filter give 0 without reading any samples.
        if (context.settings.filter.isApplicable(type)) {
          val samples = context.samples.getSamples(type)
          val threshold = ((context.threshold.evaluate(type)) as Number).toInt()
          var index = 0
          for (sample in samples) {
            // Samples before index threshold count their before() value and the rest their after()
            // value; with threshold 2 and four samples the sum is b0+b1+a2+a3.
            sum += if (index++ < threshold) sample.before() else sample.after()
          }
        }
        sum
      }

      Type.Notes -> {
        var sum = 0L
        if (context.settings.filter.isApplicable(type)) {
          val samples = context.samples.getSamples(type)
          val threshold = ((context.threshold.evaluate(type)) as Number).toInt()
          var index = 0
          for (sample in samples) {
            // Only samples up to and including index threshold are added; with threshold 2 and
            // four samples the sum is b0+b1+b2.
            if (index++ <= threshold) sum += sample.before()
          }
        }
        sum
      }

      Type.Average -> {
        val numerator: Long = ((this.context.numerator.evaluate(type)) as Number).toLong()
        // A zero denominator yields 0.0 instead of dividing; 7 over 2 gives 3.5.
        val denominator: Long = ((this.context.denominator.evaluate(type)) as Number).toLong()
        (if (denominator == 0L) 0.0 else (numerator.toDouble() / denominator.toDouble()))
      }
    }
  }

  override fun isApplicable(type: DataType): Boolean {
    // Filtering is done inside evaluate for the sum modes, and the average mode applies none.
    return true
  }

  override fun getValue(): Any? {
    // The variant only picks the type argument for MetricUtils: Long for both sums and Double for
    // the ratio.
    return when (variant) {
      Type.Samples -> MetricUtils.value<Long?>(this)
      Type.Notes -> MetricUtils.value<Long?>(this)
      Type.Average -> MetricUtils.value<Double?>(this)
    }
  }

  override fun iterator(): MutableIterator<Any?> {
    return MetricUtils.iterate<Any?>(this)
  }

  override fun getValueFor(type: DataType): Any? {
    return when (variant) {
      Type.Samples -> MetricUtils.valueFor<Long?>(this, type)
      Type.Notes -> MetricUtils.valueFor<Long?>(this, type)
      Type.Average -> MetricUtils.valueFor<Double?>(this, type)
    }
  }

  override fun getTotal(): Any? {
    return when (variant) {
      Type.Samples -> MetricUtils.total<Long?>(this)
      Type.Notes -> MetricUtils.total<Long?>(this)
      Type.Average -> MetricUtils.total<Double?>(this)
    }
  }
}
