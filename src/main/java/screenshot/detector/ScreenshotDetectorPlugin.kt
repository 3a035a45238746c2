/*
 * Bridges a Flutter app to Android screenshot detection: a method channel starts and stops
 * listening, and an event channel carries a "screenshot" string to Dart. On API 34+ with an
 * attached activity it registers a screen capture callback on that activity; otherwise, or if that
 * registration throws, it watches MediaStore external images through a content observer on the
 * main looper. Both watchers are given this plugin instance, and notifyScreenshot limits events to
 * one per second. Stopping, cancelling the event stream and detaching from the engine all go
 * through unregisterObserver, guarded by the listening flag.
 */
package screenshot.detector

import media.observer.MediaObserver

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import android.app.Activity
import android.content.ContentResolver
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/** ScreenshotDetectorPlugin */
class ScreenshotDetectorPlugin: FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler,
  ActivityAware {
  private lateinit var channel: MethodChannel
  private lateinit var eventChannel: EventChannel
  /**
   * Assigned in onAttachedToEngine, so it must not be read before the engine attaches.
   */
  lateinit var contentResolver: ContentResolver

  private var activity: Activity? = null
  private var eventSink: EventChannel.EventSink? = null
  private var contentObserver: MediaObserver? = null
  private var listening = false
  private var pendingResult: Result? = null
  /**
   * Starting at 0 lets the first screenshot through, since the current time minus 0 is far above
   * 1000.
   */
  private var lastCaptureTime: Long = 0
  private var screenshotCallback: ScreenshotCallback? = null
  // The activity the callback was registered on, which may since have detached.
  private var callbackActivity: Activity? = null

  /**
   * With no Dart listener the sink is null and the event is dropped, yet the timestamp still
   * advances. Example: calls at 5000 and 5600 ms emit once, and a call at 6000 ms emits again
   * because 1000 is not below 1000.
   */
  fun notifyScreenshot() {
    val now = System.currentTimeMillis()
    // Debounce 1 second
    if (now - lastCaptureTime < 1000) return
    lastCaptureTime = now
    eventSink?.success("screenshot")
  }

  /**
   * Uses the same one-second window as notifyScreenshot but leaves the timestamp unchanged.
   */
  fun isDebouncing(): Boolean {
    return System.currentTimeMillis() - lastCaptureTime < 1000
  }

  private fun unregisterObserver() {
    // Makes repeated stop or cancel calls no-ops.
    if (!listening) return
    
    // Unregister ScreenCaptureCallback (API 34+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      screenshotCallback?.let { callback ->
        callbackActivity?.let { act ->
          try {
            act.unregisterScreenCaptureCallback(callback)
          } catch (e: Exception) {
            e.printStackTrace()
          } finally {
            // Clearing in finally drops the references even when unregistering throws, so the next
            // start registers afresh.
            screenshotCallback = null
            callbackActivity = null
          }
        }
      }
    }
    
    // Unregister ContentObserver (legacy)
    contentObserver?.let {
      contentResolver.unregisterContentObserver(it)
      contentObserver = null
    }
    
    listening = false
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "screenshot_detector")
    eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "screenshot_detector/events")
    contentResolver = flutterPluginBinding.applicationContext.contentResolver
    channel.setMethodCallHandler(this)

    eventChannel.setStreamHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> result.success("Android ${android.os.Build.VERSION.RELEASE}")
      "startListening" -> {
        pendingResult = result
        if (listening) {
          // Already listening, just return success
          pendingResult?.success(null)
          pendingResult = null
          return
        }
        // Android 14+ (API 34) - Use ScreenCaptureCallback for screenshot detection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && activity != null) {
          try {
            try {
              screenshotCallback = ScreenshotCallback(this)
              activity!!.registerScreenCaptureCallback(activity!!.mainExecutor, screenshotCallback!!)
              // Kept apart from activity, which config changes reset, so unregistering targets the
              // activity that holds the registration.
              callbackActivity = activity
            } catch (e: Exception) {
              e.printStackTrace()
              screenshotCallback = null
              // If registration throws, the content observer takes over.
              registerObserver()
            }
          } catch (e: Exception) {
            e.printStackTrace()
            registerObserver()
          }
        } else {
          // Android 13 and below, or no activity - Use ContentObserver
          registerObserver()
        }
        // Set in every branch, so a second start call returns early.
        listening = true
        pendingResult?.success(null)
        pendingResult = null
      }
      "stopListening" -> {
        unregisterObserver()
        result.success(null)
      }
      else -> result.notImplemented()
    }
  }

  /**
   * Only stores the sink; detection begins only after Dart calls startListening.
   */
  override fun onListen(arguments: Any?, sink: EventChannel.EventSink) {
    eventSink = sink
  }

  override fun onCancel(arguments: Any?) {
    eventSink = null
    // Closing the Dart stream also stops detection.
    unregisterObserver()
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  /**
   * A start during a config change finds no activity and falls back to the content observer.
   */
  override fun onDetachedFromActivityForConfigChanges() { activity = null }
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) { activity = binding.activity }
  override fun onDetachedFromActivity() { activity = null }

  private fun registerObserver() {
    val handler = Handler(Looper.getMainLooper())
    contentObserver = MediaObserver(handler, this)
    // Passing true also reports changes to individual image rows beneath the collection URI.
    contentResolver.registerContentObserver(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        true,
        contentObserver!!)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    eventChannel.setStreamHandler(null)
    unregisterObserver()
  }
}
