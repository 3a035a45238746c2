/*
 * One class plays two unrelated roles, chosen by type and set by the constructor that is used.
 * With type 0 it is a draw throttler that holds a main-thread handler, a date provider, a 1000 ms
 * interval and an AtomicBoolean pending flag. With type 1 it is an event snapshot with a name,
 * origin, params and two longs. The shared fields are cast to match the role, so runThrottled
 * works only on type 0 objects, and toEvent and the detailed toString work only on type 1 objects.
 */
package replay

import app.analytics.DateProvider
import android.os.Bundle
import com.applovin.mediation.nativeAds.adPlacer.a_2
import events.BundleWrapper
import events.CapturedEvent
import handlers.MainThreadHandler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * With [type] 0, throttles runs to at most one per [intervalNanos]; with [type] 1, holds a
 * captured event's origin, name and params.
 */
public class DrawThrottler {
  /**
   * For type 0, this is the nanoTime at which the last throttled run started, and
   * ThrottledDrawListener compares it against the interval.
   */
  public var lastRunTime: Long = 0
  public val intervalNanos: Long
  public val handlerOrName: Any?
  public val dateProviderOrOrigin: Any?
  public val flagOrParams: Any?
  public val type: Int

  public constructor(
    handler: MainThreadHandler,
    dateProvider: DateProvider,
  ) {
    type = 0
    handlerOrName = handler
    dateProviderOrOrigin = dateProvider
    // 1000 ms is 1,000,000,000 ns, so a draw counts as due only after a full second since the last
    // run began.
    intervalNanos = TimeUnit.MILLISECONDS.toNanos(1000)
    flagOrParams = AtomicBoolean(false)
  }

  public constructor(
    lastRunTime: Long,
    intervalNanos: Long,
    params: Bundle?,
    name: String?,
    origin: String?,
  ) {
    type = 1
    handlerOrName = name
    dateProviderOrOrigin = origin
    flagOrParams = params
    this.lastRunTime = lastRunTime
    this.intervalNanos = intervalNanos
  }

  fun runThrottled(runnable: a_2) {
    val pending = flagOrParams as AtomicBoolean
    try {
      // The time is taken before the run, so the interval is measured from the start of one run to
      // the start of the next.
      lastRunTime = (dateProviderOrOrigin as DateProvider).nanoTime()
      runnable.run()
    } finally {
      // The flag is cleared in finally so that a runnable that throws cannot leave it set, which
      // would block every later draw.
      pending.set(false)
    }
  }

  fun toEvent(): CapturedEvent {
    val params = flagOrParams as Bundle
    // The copy keeps later changes to the stored Bundle out of the event.
    val bundleCopy = Bundle(params)
    return CapturedEvent(
      handlerOrName as String?,
      BundleWrapper(bundleCopy),
      dateProviderOrOrigin as String?,
      lastRunTime,
      intervalNanos,
    )
  }

  companion object {
    /**
     * Rebuilds a type 1 object field by field from an event, so fromEvent and toEvent convert in
     * both directions.
     */
    fun fromEvent(event: CapturedEvent): DrawThrottler =
      DrawThrottler(
        lastRunTime = event.lastRunTime,
        intervalNanos = event.intervalNanos,
        params = event.bundle.toBundle(),
        name = event.name,
        origin = event.origin,
      )
  }

  override fun toString(): String =
    when (type) {
      1 -> {
        val sb = StringBuilder()
        sb.append("origin=")
        sb.append(dateProviderOrOrigin)
        sb.append(",name=")
        sb.append(handlerOrName)
        sb.append(",params=")
        sb.append((flagOrParams as Bundle).toString())
        sb.toString()
      }
      else -> super.toString()
    }
}
