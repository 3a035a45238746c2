/*
 * On every draw, calls drawCallback and then runs an a_2 built with kind 19 through a type 0
 * DrawThrottler. The pending flag makes sure at most one run is waiting at any time, and extra
 * draws are dropped.
 */
package replay

import app.analytics.DateProvider
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import app.facedetect.DeferredAction
import app.facedetect.TaskRunner
import com.applovin.mediation.nativeAds.adPlacer.a_2
import handlers.MainThreadHandler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import tasks.DelayedPostRunnable

public class ThrottledDrawListener(
  public val view: View,
  mainHandler: MainThreadHandler,
  dateProvider: DateProvider,
  public val drawCallback: TaskRunner,
  public val throttlerCallback: DeferredAction,
) : ViewTreeObserver.OnDrawListener {
  public val throttler: DrawThrottler = DrawThrottler(mainHandler, dateProvider)

  override fun onDraw() {
    drawCallback.invoke()
    val runnable = a_2(this, 19)
    val scheduled = throttler.flagOrParams as AtomicBoolean
    val elapsed = (throttler.dateProviderOrOrigin as DateProvider).nanoTime() - throttler.lastRunTime
    val interval = throttler.intervalNanos
    // Example: with an interval of 1e9 ns and 3e8 ns elapsed, the run is posted 700 ms later. If
    // the interval has passed but a run is still pending, nothing happens.
    if (elapsed >= interval) {
      // Using getAndSet means only one of several draws that arrive at the same time wins the run.
      if (!scheduled.getAndSet(true)) {
        throttler.runThrottled(runnable)
        return
      }
    } else if (!scheduled.getAndSet(true)) {
      // run once the rest of the interval has passed
      val delayMs = TimeUnit.NANOSECONDS.toMillis(interval - elapsed)
      ((throttler.handlerOrName as MainThreadHandler).handler as Handler)
        .postDelayed(DelayedPostRunnable(29, throttler, runnable), delayMs)
    }
  }
}
