/*
 * Runs one of three deferred jobs chosen by kind, casting first, second and third to the types
 * that job needs. Kind 0 builds app icon data through NativeUtilsPlugin's helper and answers a
 * pending Flutter method call. Kind 1 removes a still-pending layout listener from a native ad's
 * media view and logs the forced cleanup. Any other kind may queue a TaskRunnable for a view and
 * window on the replay integration's executor. Because it is a () -> Unit, it can serve as a
 * thread body, as NativeUtilsPlugin does for kind 0.
 */
package app.facedetect

import android.util.Log
import android.view.View
import android.view.Window
import app.ads.EventBridge
import app.ads.NativeAdPlatformView
import runnables.TaskRunnable
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

class DeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Unit {
    /**
     * Each branch casts its three arguments unchecked, so arguments of the wrong types throw
     * ClassCastException on whichever thread runs the action.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val plugin = first as NativeUtilsPlugin
                val sortedList = second as List<*>?
                val result = third as MethodChannel.Result
                try {
                    val iconsData = plugin.changeIconHelper.getIconsData(sortedList)
                    // runOnUiThread returns Unit, so the elvis fallback runs only when no activity
                    // is attached; in that case the reply is sent directly from the worker thread.
                    plugin.activity?.runOnUiThread(Runnable {
                        result.success(iconsData)
                    }) ?: result.success(iconsData)
                } catch (e: Exception) {
                    plugin.activity?.runOnUiThread(Runnable {
                        result.error("UNAVAILABLE", "Unable to retrieve app icons data", e.localizedMessage)
                    }) ?: result.error("UNAVAILABLE", "Unable to retrieve app icons data", e.localizedMessage)
                }
            }
            1 -> {
                val adView = first as NativeAdPlatformView
                val mediaView = second as MediaView?
                val adType = third as String

                // Drop the layout listener if it is still pending when the timeout fires
                adView.layoutListener?.let { listener ->
                    mediaView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                    // Clearing the field means the cleanup and the log happen at most once per
                    // listener, even if this action runs again.
                    adView.layoutListener = null
                    val tag = adView.tag
                    val message = "OnGlobalLayoutListener timeout, forcing cleanup for $adType"
                    Log.w(tag, message)
                    // The warning always goes to logcat, but it is forwarded to EventBridge only
                    // when N_2.a is non-null.
                    if (N_2.a != null) {
                        EventBridge.postEvent(
                            mapOf(
                                "type" to "log",
                                "level" to "W",
                                "tag" to tag,
                                "message" to message,
                            ),
                        )
                    }
                }
            }
            else -> {
                val settings = first as com.posthog.android.replay.PostHogReplayIntegration
                val view = second as View
                val window = third as Window
                // The task is queued only while the integration is active and config.D differs
                // from the fixed name; it then runs on replayExecutor, not on the calling thread.
                if (settings.isActive && settings.config.D != "brimelio-flutter") {
                    settings.replayExecutor.value.submit(TaskRunnable(settings, view, window, 3))
                }
            }
        }
    }
}
