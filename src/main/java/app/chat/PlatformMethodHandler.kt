/*
 * Answers Flutter method-channel calls for the activity, choosing one of three call sets by the
 * type fixed when the handler is built: 0 handles process-text queries and actions, 1 handles
 * home-screen chat widgets, and any other value handles haptic feedback. Work that can block is
 * handed to an executor together with the result object, and this handler sends no reply of its
 * own for it. Widget labels are written to shared preferences before the widget job is queued.
 * Method names a branch does not know are answered with notImplemented.
 */
package app.chat

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import bridge.DispatchRunnable
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import chat.widget.ChatWidgetStorage
import com.applovin.impl.mediation.SelectorRunnable
import com.example.chatbot.MainActivity
import java.util.concurrent.RejectedExecutionException
import runnables.TaskRunnable

/**
 * The type value is checked on every call, so each instance serves exactly one call set; the
 * activity supplies the executor, the context and startProcessText.
 */
class PlatformMethodHandler(@JvmField val activity: MainActivity, @JvmField val type: Int) : MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Unit {
        when (this.type) {
            // Process-text actions
            0 -> {
                val method = call.method
                if (method == "ProcessText.queryTextActions") {
                    try {
                        // The result travels with the runnable; nothing is sent from here when the
                        // submission succeeds.
                        activity.executor.execute(DispatchRunnable(29, activity, result))
                    } catch (e: RejectedExecutionException) {
                        // A full or shut-down executor rejects the task, and the caller then sees
                        // no actions rather than an error.
                        result.success(emptyMap<Any?, Any?>())
                    }
                } else if (method == "ProcessText.processTextAction") {
                    try {
                        val id: String? = call.argument<String>("id")
                        val text: String? = call.argument<String>("text")
                        // A missing readOnly flag counts as false.
                        val readOnly: Boolean = call.argument<Boolean>("readOnly") ?: false
                        // Both id and text are required; for example, arguments holding only an id
                        // are answered with "Missing arguments".
                        if (id != null && text != null) {
                            // Any throwable here is answered with an error carrying its message.
                            activity.startProcessText(id, text, readOnly, result)
                        } else {
                            result.error("error", "Missing arguments", null)
                        }
                    } catch (e: Throwable) {
                        // The message can be null, which gives an error with no message text.
                        result.error("error", e.message, null)
                    }
                } else {
                    result.notImplemented()
                }
            }

            // Home screen chat widgets
            1 -> {
                val method = call.method
                val context: Context = activity
                if (method == "requestChatWidget") {
                    // If arguments is not a map, this is null, and every field falls back to an
                    // empty string.
                    val arguments = call.arguments as? Map<*, *>
                    val botId = arguments?.get("botId") as? String ?: ""
                    val name = arguments?.get("name") as? String ?: ""
                    val backgroundUrl = arguments?.get("backgroundUrl") as? String ?: ""
                    val backgroundFilePath = arguments?.get("backgroundFilePath") as? String ?: ""
                    // isBlank also catches ids made only of whitespace, and these are answered
                    // with the success value "failed", not with an error.
                    if (botId.isBlank()) {
                        result.success("failed")
                    } else {
                        val labels = arguments?.get("labels") as? Map<*, *>
                        // Mode 0 is private mode, so only this app can read these preferences.
                        val editor = context.getSharedPreferences("chat_widget_preferences", 0).edit()
                        for (key in listOf("selectTitle", "emptyHint", "configureHint", "cancel", "prepareFailed")) {
                            // Labels that are blank or not strings are skipped, so any value
                            // stored earlier under that key stays.
                            val label = (labels?.get(key) as? String)?.takeIf { it.isNotBlank() }
                            if (label != null) {
                                editor.putString("label_$key", label)
                            }
                        }
                        // apply updates the in-memory preferences at once and writes them to disk
                        // in the background.
                        editor.apply()
                        // The result is handed to the queued job; this branch sends no reply
                        // itself.
                        ChatWidgetStorage.executor.execute(
                            SelectorRunnable(context, botId, name, backgroundUrl, backgroundFilePath, result, 4)
                        )
                    }
                } else if (method == "refreshChatWidgets") {
                    val applicationContext = context.applicationContext
                    // Both the application context and the activity context go to the job, along
                    // with the result.
                    ChatWidgetStorage.executor.execute(TaskRunnable(applicationContext, context, result, 16))
                } else {
                    result.notImplemented()
                }
            }

            // Haptic feedback
            else -> {
                if (call.method == "performHaptic") {
                    val hapticType: String? = call.argument<String>("type")
                    // From API 31 the vibrator is reached through the vibrator manager service;
                    // older versions ask for the vibrator service directly.
                    val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= 31) {
                        (activity.getSystemService("vibrator_manager") as? VibratorManager)?.defaultVibrator
                    } else {
                        activity.getSystemService("vibrator") as? Vibrator
                    }

                    // Without a usable vibrator nothing vibrates, but the call still succeeds
                    // below.
                    if (vibrator != null && vibrator.hasVibrator()) {
                        // These defaults cover a null or unknown type: for example, "light" gives
                        // 18 ms at amplitude 80.
                        var amplitude = 80
                        var duration = 18L
                        when (hapticType) {
                            "selection" -> {
                                duration = 12L
                                amplitude = 48
                            }
                            "medium" -> {
                                duration = 30L
                                amplitude = 150
                            }
                            "heavy" -> {
                                duration = 45L
                                amplitude = 230
                            }
                        }

                        // -1 selects the device's default amplitude
                        val effectAmplitude = if (!vibrator.hasAmplitudeControl()) -1 else amplitude

                        // Any throwable from the vibrator is swallowed so the channel call still
                        // gets its success reply.
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(duration, effectAmplitude))
                        } catch (e: Throwable) {
                        }
                    }

                    // The reply is null whether or not a vibration took place.
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }
        }
    }
}
