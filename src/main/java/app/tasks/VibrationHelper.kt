/*
 * Start uses the heavy click and end uses the plain click; each call builds a new effect.
 */
package app.tasks

import android.os.VibrationEffect

/** Haptic effects for the start and end of a recording (predefined effects, API 29+). */
object VibrationHelper {
    fun startFeedbackEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)

    fun endFeedbackEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
}
