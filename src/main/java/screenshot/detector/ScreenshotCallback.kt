/*
 * Passes each system capture notice straight to the plug-in and adds no state or filtering of its
 * own.
 */
package screenshot.detector

import android.app.Activity

/** API 34 screen-capture callback: each capture is reported to the plug-in, which debounces it. */
class ScreenshotCallback(val plugin: ScreenshotDetectorPlugin) : Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        plugin.notifyScreenshot()
    }
}
