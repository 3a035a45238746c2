/*
 * Runs one of many deferred actions, chosen by the integer kind, by casting the two stored
 * objects, target and argument, to the types that action needs. The three constructors fill the
 * same fields with their parameters in different orders, so each caller must pair a kind with
 * objects of the matching types; a mismatch fails in run() with a ClassCastException. Some cases
 * complete a pending result (a Firebase task source, a method channel reply or an event result),
 * others forward both objects to helper methods, and any unlisted kind runs the activity query and
 * hands its result to the UI thread.
 */
package bridge

import android.app.job.JobParameters
import android.content.Intent
import android.util.Log
import io.flutter.plugin.common.MethodChannel
import com.example.chatbot.MainActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import holders.ResultHolder
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SpanContext
import io.sentry.android.core.anr.AnrProfileManager
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.android.ndk.NdkScopeObserver
import io.sentry.android.replay.ScreenshotRecorderConfig
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.util.ReplayExecutorService
import io.sentry.cache.PersistingScopeObserver
import io.sentry.flutter.SentryFlutterReplayRecorder
import io.sentry.protocol.Contexts
import io.sentry.protocol.Request
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import java.io.File
import java.util.concurrent.CountDownLatch
import com.csdcorp.speech_to_text.SpeechToTextPlugin
import notifications.EventChannelHolder
import org.json.JSONObject
import messaging.PendingResult
import analytics.AnalyticsPlugin
import app.chat.ProcessTextQuery
import requests.WorkRequestHolder
import runnables.TaskRunnable
import scopes.RunnableScope
import com.google.firebase.FirebaseApp
import androidx.fragment.app.strictmode.Violation

public class DispatchRunnable : Runnable {
  private val kind: Int
  private val target: Any?
  private val argument: Any?

  constructor(kind: Int, target: Any?, argument: Any?) {
    this.kind = kind
    this.target = target
    this.argument = argument
  }

  /**
   * Takes argument first and requires target to be a String; kind 12 relies on this order, with
   * the observer in argument and the string in target.
   */
  constructor(argument: Any?, kind: Int, target: String?) {
    this.kind = kind
    this.argument = argument
    this.target = target
  }

  /**
   * The kind parameter is not stored; this constructor always selects case 25, which passes the
   * future to the holder.
   */
  constructor(target: WorkRequestHolder, kind: Int, argument: ListenableFuture<*>) {
    this.kind = 25
    this.target = target
    this.argument = argument
  }

  override fun run() {
    // No range check is done: any value outside 0 to 28 falls through to the else branch, which
    // expects a MainActivity and a MethodChannel.Result.
    when (kind) {
      0 -> {
        val appName = target as String
        val src = argument as TaskCompletionSource<Void?>
        // Any exception from the lookup, for example when no app has that name, goes to the task
        // instead of escaping the runnable.
        try {
          val app = FirebaseApp.getInstance(appName)
          try {
            // An IllegalStateException from delete is swallowed, so the task still completes with
            // a null result.
            app.delete()
          } catch (ignored: IllegalStateException) {
            // ignored
          }
          src.setResult(null)
        } catch (e: Exception) {
          src.setException(e)
        }
      }
      1 -> {
        val fragmentName = target as String
        val violation = argument as Violation
        // The violation is logged first and then rethrown, which ends whichever thread runs this
        // runnable.
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
        throw violation
      }
      2 -> {
        val holder = argument as ResultHolder
        val result = target as String
        holder.reply.success(result)
      }
      3 -> AnrProfilingIntegration.d(target as AnrProfilingIntegration, argument as AnrProfileManager)
      4 -> SentryFrameMetricsCollector.a(target as SentryFrameMetricsCollector, argument as ILogger)
      5 -> NdkScopeObserver.e(target as NdkScopeObserver, argument as SpanContext)
      6 -> NdkScopeObserver.d(target as NdkScopeObserver, argument as Breadcrumb)
      7 -> NdkScopeObserver.a(target as NdkScopeObserver, argument as User)
      8 -> BufferCaptureStrategy.b(target as File, argument as BufferCaptureStrategy)
      9 -> ReplayExecutorService.a(target as Runnable, argument as ReplayExecutorService)
      10 -> PersistingScopeObserver.f(target as PersistingScopeObserver, argument as SentryId)
      11 -> PersistingScopeObserver.m(target as PersistingScopeObserver, argument as Contexts)
      // The object roles are swapped compared with the neighbouring cases, to match the second
      // constructor.
      12 -> PersistingScopeObserver.h(argument as PersistingScopeObserver, target as String)
      13 -> PersistingScopeObserver.c(target as PersistingScopeObserver, argument as User)
      14 -> PersistingScopeObserver.k(target as PersistingScopeObserver, argument as SentryLevel)
      15 -> PersistingScopeObserver.l(target as PersistingScopeObserver, argument as Runnable)
      16 -> PersistingScopeObserver.i(target as PersistingScopeObserver, argument as Request)
      17 -> PersistingScopeObserver.d(target as PersistingScopeObserver, argument as Collection<*>)
      18 -> PersistingScopeObserver.n(target as PersistingScopeObserver, argument as Breadcrumb)
      19 -> SentryFlutterReplayRecorder.j(target as SentryFlutterReplayRecorder, argument as ScreenshotRecorderConfig)
      20 -> {
        val service = target as JobInfoSchedulerService
        val parameters = argument as JobParameters
        // Passing false tells the job scheduler that the job does not need to be rescheduled.
        service.jobFinished(parameters, false)
      }
      21 -> {
        val intent = target as Intent
        val latch = argument as CountDownLatch
        FlutterFirebaseMessagingBackgroundService.i.k(intent, latch)
      }
      22 -> {
        val scope = target as RunnableScope
        val runnable = argument as Runnable
        try {
          runnable.run()
        } finally {
          scope.release()
        }
      }
      23 -> {
        val plugin = target as AnalyticsPlugin
        // No result callback is given, so nothing is awaited from the Dart side, and argument is
        // sent unchanged.
        plugin.channel.invokeMethod("showSurvey", argument, null)
      }
      24 -> {
        val plugin = target as AnalyticsPlugin
        plugin.channel.invokeMethod("onFeatureFlagsCallback", argument, null)
      }
      25 -> (target as WorkRequestHolder).handleFuture(argument as ListenableFuture<*>)
      26 -> (target as WorkRequestHolder).handleResult(argument as PendingResult)
      27 -> (target as EventChannelHolder).result.success(argument)
      28 -> {
        val holder = target as SpeechToTextPlugin
        val notification = argument as JSONObject
        // The safe call skips the message when the channel is null, and the error is sent as its
        // JSON text.
        holder.channel?.invokeMethod("notifyError", notification.toString(), null)
      }
      else -> {
        val activity = target as MainActivity
        val result = argument as MethodChannel.Result
        // If the query throws, empty maps are used so the UI-thread task still runs and delivers
        // result.
        val currentTextActivities: ProcessTextQuery =
          try {
            activity.queryProcessTextActivities()
          } catch (t: Throwable) {
            // fall back to empty maps on any failure
            ProcessTextQuery(emptyMap(), emptyMap())
          }
        // The query result and the method channel result go to a TaskRunnable of kind 14 that runs
        // on the UI thread.
        activity.runOnUiThread(TaskRunnable(activity, currentTextActivities, result, 14))
      }
    }
  }
}
