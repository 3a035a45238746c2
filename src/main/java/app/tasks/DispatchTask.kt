/*
 * Wraps a target object, a boolean and an integer kind into a Runnable so one action can be posted
 * and run later. run casts target to the type its branch needs and uses enabled as a mute flag, a
 * listener value, a pause flag, an on-device preference for a new speech recognizer, or a value
 * for a sink. Any kind outside 0 to 4 falls to the sink branch, so the target must then be a
 * DelayedCallback.
 */
package app.tasks

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.speech.SpeechRecognizer
import android.util.Log
import app.ads.AdSession
import app.dispatch.DelayedCallback
import app.idle.IdleTask
import app.player.PlayerController
import app.player.PlayerState
import com.csdcorp.speech_to_text.SpeechToTextPlugin
import app.timers.IdleTimer
import com.applovin.impl.l4_2
import io.sentry.i_2

/** Runs one of several deferred actions, chosen by [kind], with a boolean argument. */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller: PlayerController = (target as ControllerHolder).controller
                val state: PlayerState = controller.state
                // The event goes out only on a real change, so setting the same mute value twice
                // sends nothing.
                if (state.muted != enabled) {
                    state.muted = enabled
                    state.events.sendEvent(23, i_2(7, enabled))
                }
            }
            1 -> {
                (target as AdSession).listener.onChanged(enabled)
            }
            2 -> {
                val timer: IdleTimer = (target as TimerHolder).timer as IdleTimer
                timer.paused = enabled

                if (timer.active) {
                    (timer.handler as Handler).removeCallbacksAndMessages(null)

                    // A null token makes removeCallbacksAndMessages clear every pending callback
                    // and message on that handler, not just the idle task; the task is posted
                    // again only when paused is true, so clearing pause leaves nothing scheduled.
                    if (timer.paused) {
                        (timer.handler as Handler).postDelayed(
                            timer.task as IdleTask,
                            300000L // five minutes
                        )
                    }
                }
            }
            3 -> {
                l4_2.k(target as l4_2?, enabled)
            }
            4 -> {
                val holder: SpeechToTextPlugin = target as SpeechToTextPlugin
                holder.debugLog("Creating recognizer")

                // With intent lookup, the first service answering the RecognitionService action is
                // used; with no context or no match, name stays null and createSpeechRecognizer
                // uses the system default service.
                if (holder.intentLookup) {
                    val ctx = holder.context

                    val list = if (ctx != null) ctx.packageManager.queryIntentServices(
                        Intent("android.speech.RecognitionService"),
                        0
                    ) else null
                    val name = if (list != null) {
                        holder.debugLog("RecognitionService, found: " + list.size)

                        for (info in list) {
                            val service = info.serviceInfo
                            if (service != null) {
                                holder.debugLog(
                                    "RecognitionService: packageName: " + service.packageName + ", name: " + service.name
                                )
                            }
                        }

                        val first = list.firstOrNull()
                        if (first != null) {
                            val info = first.serviceInfo
                            if (info != null) {
                                ComponentName(info.packageName, info.name)
                            } else null
                        } else null
                    } else null

                    val recognizer = SpeechRecognizer.createSpeechRecognizer(ctx, name)
                    holder.debugLog("Setting listener after intent lookup")
                    recognizer.setRecognitionListener(holder)
                    holder.recognizer = recognizer
                } else {
                    if (Build.VERSION.SDK_INT >= 31 && enabled) {
                        val ctx = holder.context!!
                        if (SpeechRecognizer.isOnDeviceRecognitionAvailable(ctx)) {
                            val recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(ctx)
                            holder.debugLog("Setting on device listener")
                            recognizer.setRecognitionListener(holder)
                            holder.recognizer = recognizer
                        }
                    }

                    // This also skips creation when holder.recognizer was already set before this
                    // run, so a recognizer left from an earlier call is kept.
                    if (holder.recognizer == null) {
                        val recognizer = SpeechRecognizer.createSpeechRecognizer(holder.context)
                        holder.debugLog("Setting default listener")
                        recognizer.setRecognitionListener(holder)
                        holder.recognizer = recognizer
                    }
                }

                // The pending result is answered with recognizerNotAvailable and then cleared, so
                // it cannot be answered twice.
                if (holder.recognizer == null) {
                    Log.e("SpeechToTextPlugin", "Speech recognizer null")
                    holder.result?.error("recognizerNotAvailable", "Speech recognizer null", "")
                    holder.result = null
                }
            }
            else -> {
                (target as DelayedCallback).sink.accept(enabled)
            }
        }
    }
}
