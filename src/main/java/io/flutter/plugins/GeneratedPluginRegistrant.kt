/*
 * Adds six plug-in instances to the engine in a fixed order, each in its own try block. A failure
 * is logged with the plug-in's channel name and class, and registration then moves on to the next
 * plug-in. The object holds no state of its own.
 */
package io.flutter.plugins

import android.util.Log
import io.flutter.embedding.engine.FlutterEngine

/**
 * Registers the app's plug-ins with the engine, one at a time, so that one failing plug-in does
 * not keep the others from registering.
 */
object GeneratedPluginRegistrant {
    private const val TAG = "GeneratedPluginRegistrant"

    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
        // Each add constructs the plug-in inside the try, so a constructor that throws is caught
        // as well.
        try {
            flutterEngine.plugins.add(app.facedetect.NativeUtilsPlugin())
        } catch (e: Exception) {
            Log.e(TAG, "Error registering plugin native_utils, app.facedetect.NativeUtilsPlugin", e)
        }
        try {
            flutterEngine.plugins.add(app.phonenumber.PhoneNumberPlugin())
        } catch (e: Exception) {
            Log.e(TAG, "Error registering plugin flutter_libphonenumber_android, app.phonenumber.PhoneNumberPlugin", e)
        }
        try {
            flutterEngine.plugins.add(screenshot.detector.ScreenshotDetectorPlugin())
        } catch (e: Exception) {
            Log.e(TAG, "Error registering plugin screenshot_detector, screenshot.detector.ScreenshotDetectorPlugin", e)
        }
        try {
            flutterEngine.plugins.add(video.player.VideoPlayerPlugin())
        } catch (e: Exception) {
            Log.e(TAG, "Error registering plugin iher_video_helper, video.player.VideoPlayerPlugin", e)
        }
        try {
            flutterEngine.plugins.add(app.plugin.FlutterSoundPlugin())
        } catch (e: Exception) {
            Log.e(TAG, "Error registering plugin flutter_sound, app.plugin.FlutterSoundPlugin", e)
        }
        try {
            flutterEngine.plugins.add(app.ads.AdmobAdsHelperPlugin())
        } catch (e: Exception) {
            Log.e(TAG, "Error registering plugin admob_ads_helper, app.ads.AdmobAdsHelperPlugin", e)
        }
    }
}
