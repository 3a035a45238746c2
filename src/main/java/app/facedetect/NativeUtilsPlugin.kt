/*
 * Serves the "native_utils_helper" Flutter method channel: each incoming method name is routed to
 * a branch that replies through the supplied MethodChannel.Result. onAttachedToEngine must run
 * first, because it sets the lateinit channel, context and icon helper. The ActivityAware
 * callbacks keep `activity` current, and the feedback calls and the background replies read it.
 * Ad-ID and icon-data requests move to new threads through TaskRunner and DeferredAction, which
 * read this plugin's fields and post results back. Face requests load the image file into ML Kit
 * with default detector options, using a fresh client per call, and reply with a boolean or with
 * per-face maps.
 */
package app.facedetect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import app.tasks.VibrationHelper
import appicon.AppIconHelper
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import compat.DeviceSdkInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import kotlin.concurrent.thread

class NativeUtilsPlugin :
    FlutterPlugin,
    MethodChannel.MethodCallHandler,
    ActivityAware {
    /**
     * Assigned in onAttachedToEngine; reading any of the lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: MethodChannel
    lateinit var context: Context
    /**
     * Set on attach and reattach and cleared by both detach callbacks, so it is null during a
     * configuration change.
     */
    var activity: Activity? = null
    /**
     * Rebuilt on each engine attach from the application context; DeferredAction kind 0 reads it
     * from a worker thread.
     */
    lateinit var changeIconHelper: AppIconHelper

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * Until onReattachedToActivityForConfigChanges runs, the feedback calls fail with NO_ACTIVITY
     * and the background replies cannot use the activity's UI thread.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "native_utils_helper")
        channel.setMethodCallHandler(this)
        changeIconHelper = AppIconHelper(context, 3)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is detached; the lateinit fields and any cached faceDetector keep their
        // values until a later attach.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "backDesktop" -> {
                try {
                    val intent =
                        Intent(Intent.ACTION_MAIN).apply {
                            addCategory(Intent.CATEGORY_HOME)
                            // FLAG_ACTIVITY_NEW_TASK is required when the fallback below starts
                            // the intent from the application context instead of an activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    activity?.startActivity(intent) ?: context.startActivity(intent)
                    result.success(null)
                } catch (e: Exception) {
                    // Any failure from startActivity, such as no matching home activity, is
                    // reported with the exception message only.
                    result.error("BACK_DESKTOP_ERROR", "Failed to go back to desktop: ${e.message}", null)
                }
            }
            "getAndroidAdIdZeroOut" -> {
                // The fixed constant is returned only on API 30 or later when
                // DeviceSdkInfo.extensionVersion() is at least 4; otherwise Dart receives null.
                // The && short-circuits, so extensionVersion is never called below API 30.
                val adId =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && DeviceSdkInfo.extensionVersion() >= 4) {
                        "00000000-0000-0000-0000-000000000000"
                    } else {
                        null
                    }
                result.success(adId)
            }
            "getAdvertisingId" -> {
                // getAdvertisingIdInfo blocks and must not run on the main thread, so TaskRunner
                // kind 0 does the lookup on a new thread and posts the reply itself.
                thread { TaskRunner(0, this, result).invoke() }
            }
            "changeAppIcon" -> {
                val iconName = call.argument<String>("iconName")
                try {
                    // A failed icon change becomes UNAVAILABLE, with the localized message in both
                    // the message and the details.
                    changeIconHelper.changeIcon(iconName)
                    result.success(null)
                } catch (e: Exception) {
                    result.error(
                        "UNAVAILABLE",
                        "Unable to change app icon: ${e.localizedMessage}",
                        e.localizedMessage,
                    )
                }
            }
            "getCurrentAppIcon" -> {
                // Reads the stored alias from the private alias_prefs file; when the key is
                // missing, the reply is the string Default.
                val prefs =
                    changeIconHelper.context.getSharedPreferences("alias_prefs", Context.MODE_PRIVATE)
                result.success(prefs?.getString("current_alias", "Default") ?: "Default")
            }

            "getAppIconsData" -> {
                // sortedList is null when the argument is absent and is passed unchanged to
                // getIconsData.
                val sortedList = call.argument<List<*>>("sortedList")
                // DeferredAction is a () -> Unit, so it works directly as the thread body; kind 0
                // selects the icon-data job.
                thread(block = DeferredAction(this, sortedList, result, 0))
            }
            "recordStartFeedback" -> {
                val act =
                    activity
                if (act == null) {
                    result.error("NO_ACTIVITY", "No activity available", null)
                } else {
                    // The reply is success even when nothing vibrates, for example when there is
                    // no vibrator or the device is below API 29.
                    val vibrator: Vibrator? =
                        act.getSystemService(Vibrator::class.java)
                    if (vibrator != null && vibrator.hasVibrator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        vibrator.vibrate(VibrationHelper.startFeedbackEffect())
                    }
                    result.success(null)
                }
            }
            "recordEndFeedback" -> {
                val act =
                    activity
                if (act == null) {
                    result.error("NO_ACTIVITY", "No activity available", null)
                } else {
                    val vibrator: Vibrator? =
                        act.getSystemService(Vibrator::class.java)
                    // This runs the same checks as recordStartFeedback; only the effect taken from
                    // VibrationHelper differs.
                    if (vibrator != null && vibrator.hasVibrator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        vibrator.vibrate(VibrationHelper.endFeedbackEffect())
                    }
                    result.success(null)
                }
            }
            "hasFace" -> {
                // Created on the first face call and reused by later hasFace and detectFaces
                // calls; only its context is read.
                if (faceDetector == null) {
                    faceDetector = ContextHolder(context)
                }

                val imagePath = call.argument<String>("path")
                // A missing path is rejected before any file or detector work, and the early
                // return skips the rest.
                if (imagePath == null) {
                    result.error("INVALID_ARGUMENT", "Image path is required", null)
                    return
                }

                val detector = faceDetector
                if (detector != null) {
                    // Collects each outcome below (missing file, detection success or failure,
                    // thrown exception) into one Result, which is mapped to a single success or
                    // DETECTION_ERROR reply.
                    val callback: (Result<Boolean>) -> Unit = { detectionResult: Result<Boolean> ->
                        detectionResult
                            .onSuccess { hasFace ->
                                result.success(hasFace)
                            }.onFailure { exception: Throwable ->
                                result.error("DETECTION_ERROR", exception.message, null)
                            }
                    }
                    try {
                        val file = File(imagePath)
                        if (!file.exists()) {
                            callback(Result.failure(FaceDetectionException("Image file does not exist")))
                        } else {
                            // Each call builds its own client with default options; the completion
                            // listener closes it after either success or failure.
                            val options = FaceDetectorOptions.Builder().build()
                            val client = FaceDetection.getClient(options)
                            val image = InputImage.fromFilePath(detector.context, Uri.fromFile(file))
                            client
                                .process(image)
                                .addOnSuccessListener { faces ->
                                    callback(Result.success(faces.isNotEmpty()))
                                }.addOnFailureListener { exception ->
                                    callback(Result.failure(exception))
                                }.addOnCompleteListener { client.close() }
                        }
                    } catch (e: Exception) {
                        // Synchronous errors, such as an image that fromFilePath cannot load,
                        // become DETECTION_ERROR with the exception message, or Unknown error when
                        // the message is null.
                        callback(Result.failure(FaceDetectionException(e.message ?: "Unknown error")))
                    }
                }
            }
            "detectFaces" -> {
                if (faceDetector == null) {
                    faceDetector = ContextHolder(context)
                }

                val imagePath = call.argument<String>("path")
                if (imagePath == null) {
                    result.error("INVALID_ARGUMENT", "Image path is required", null)
                    return
                }

                val detector = faceDetector
                if (detector != null) {
                    // Flattens each FaceInfo into maps, lists, doubles and nulls so the standard
                    // method codec can send it to Dart.
                    val callback: (Result<List<FaceInfo>>) -> Unit = { detectionResult: Result<List<FaceInfo>> ->
                        detectionResult
                            .onSuccess { faces ->
                                val faceList =
                                    faces.map { face ->
                                        val landmarks =
                                            face.landmarks.map { landmark ->
                                                mapOf(
                                                    "type" to landmark.type,
                                                    "x" to landmark.x.toDouble(),
                                                    "y" to landmark.y.toDouble(),
                                                )
                                            }

                                        // Keeps FaceInfo's contour keys and turns each contour
                                        // point into an x/y map.
                                        val contours =
                                            face.contours.mapValues { (_, points) ->
                                                points.map { point ->
                                                    mapOf(
                                                        "x" to point.x.toDouble(),
                                                        "y" to point.y.toDouble(),
                                                    )
                                                }
                                            }

                                        // Width and height come from Rect.width() and height(),
                                        // which are right minus left and bottom minus top; a box
                                        // from left 10 to right 110 gives width 100.0. The three
                                        // probabilities are sent as null when FaceInfo has none.
                                        mapOf(
                                            "id" to face.id,
                                            "boundingBox" to
                                                mapOf(
                                                    "left" to face.boundingBox.left.toDouble(),
                                                    "top" to face.boundingBox.top.toDouble(),
                                                    "right" to face.boundingBox.right.toDouble(),
                                                    "bottom" to face.boundingBox.bottom.toDouble(),
                                                    "width" to face.boundingBox.width().toDouble(),
                                                    "height" to face.boundingBox.height().toDouble(),
                                                ),
                                            "landmarks" to landmarks,
                                            "contours" to contours,
                                            "headEulerAngleX" to face.headEulerAngleX.toDouble(),
                                            "headEulerAngleY" to face.headEulerAngleY.toDouble(),
                                            "headEulerAngleZ" to face.headEulerAngleZ.toDouble(),
                                            "smilingProbability" to face.smilingProbability?.toDouble(),
                                            "leftEyeOpenProbability" to face.leftEyeOpenProbability?.toDouble(),
                                            "rightEyeOpenProbability" to face.rightEyeOpenProbability?.toDouble(),
                                        )
                                    }
                                result.success(faceList)
                            }.onFailure { exception: Throwable ->
                                result.error("DETECTION_ERROR", exception.message, null)
                            }
                    }
                    try {
                        val file = File(imagePath)
                        if (!file.exists()) {
                            callback(Result.failure(FaceDetectionException("Image file does not exist")))
                        } else {
                            // Decoding first rejects files that are not readable images and
                            // provides the bitmap for each FaceInfo; ML Kit still loads its input
                            // separately from the file URI.
                            val bitmap = BitmapFactory.decodeFile(imagePath)
                            if (bitmap == null) {
                                callback(Result.failure(FaceDetectionException("Cannot decode image")))
                            } else {
                                val options = FaceDetectorOptions.Builder().build()
                                val client = FaceDetection.getClient(options)
                                val image = InputImage.fromFilePath(detector.context, Uri.fromFile(file))
                                // Each detected face is wrapped in FaceInfo together with the
                                // decoded bitmap before conversion.
                                client
                                    .process(image)
                                    .addOnSuccessListener { faces ->
                                        callback(Result.success(faces.map { face -> FaceInfo(face, bitmap) }))
                                    }.addOnFailureListener { exception ->
                                        callback(Result.failure(exception))
                                    }.addOnCompleteListener { client.close() }
                            }
                        }
                    } catch (e: Exception) {
                        // As in hasFace, a thrown exception becomes a FaceDetectionException,
                        // reported as DETECTION_ERROR.
                        callback(Result.failure(FaceDetectionException(e.message ?: "Unknown error")))
                    }
                }
            }
            else -> {
                // Any method name not matched above replies notImplemented.
                result.notImplemented()
            }
        }
    }

    /**
     * Starts null; the face branches create it on first use and keep it for the rest of the
     * plugin's life.
     */
    var faceDetector: ContextHolder? = null
}
