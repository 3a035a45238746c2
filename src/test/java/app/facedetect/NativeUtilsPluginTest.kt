/*
 * Drives the "native_utils_helper" method channel on a started host and checks the replies to each
 * call. Handlers that answer at once are read from replies. Handlers that answer later, on the UI
 * thread, are read through await(). Covered areas are platform version, the home intent,
 * advertising IDs, app icon aliases kept in shared preferences, haptic feedback that needs an
 * attached activity, and face detection from image file paths.
 */
package app.facedetect

import com.example.chatbot.startHost
import com.example.chatbot.call
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceLandmark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowVibrator
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class NativeUtilsPluginTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own started host.
     */
    private val host = startHost()

    private fun call(method: String, args: Any? = null) = host.call("native_utils_helper", method, args)

    @Test
    fun platformVersionHomeIntentAndZeroedAdId() {
        assertEquals(listOf("success", "Android 15"), call("getPlatformVersion").replies.single())
        assertEquals(listOf("success", null), call("backDesktop").replies.single())
        val home = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        // The home intent carries only FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.flags)
        assertEquals(listOf("success", null), call("getAndroidAdIdZeroOut").replies.single())
    }

    @Test
    fun advertisingIdIsAnsweredOnTheUiThread() {
        AdvertisingIdClient.info = AdvertisingIdClient.Info("38400000-8cf0-11bd-b23e-10b96e40000d", false)
        // The advertising ID is fetched off the calling thread, so the reply is awaited.
        assertEquals(listOf("success", "38400000-8cf0-11bd-b23e-10b96e40000d"), call("getAdvertisingId").await())
        val failures = mapOf(
            IOException("down") to "IOException: Network error",
            GooglePlayServicesNotAvailableException(1) to "AdIdNotAvailableException: Google Play services not available",
            GooglePlayServicesRepairableException(2, "update", Intent()) to "GooglePlayException: Google Play service error",
        )
        for ((failure, message) in failures) {
            AdvertisingIdClient.failure = failure
            // Each failure maps to the code UNAVAILABLE and its own message, with the exception
            // itself as details.
            assertEquals(listOf("error", "UNAVAILABLE", message, failure), call("getAdvertisingId").await())
        }
        // The static failure is cleared so later calls in other tests succeed.
        AdvertisingIdClient.failure = null
    }

    @Test
    fun changeAppIconSwitchesTheEnabledAlias() {
        // Before any change, the current icon reads as "Default".
        assertEquals(listOf("success", "Default"), call("getCurrentAppIcon").replies.single())
        assertEquals(listOf("success", null), call("changeAppIcon", mapOf("iconName" to "Dark")).replies.single())
        val pm = host.packageManager
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(ComponentName(host, "com.example.chatbot.Dark")))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(ComponentName(host, "com.example.chatbot.Default")))
        // Changing the icon enables the chosen alias component, disables the previous one, and
        // stores the name under current_alias.
        assertEquals("Dark", host.getSharedPreferences("alias_prefs", Context.MODE_PRIVATE).getString("current_alias", null))
        assertEquals(listOf("success", "Dark"), call("getCurrentAppIcon").replies.single())
        val msg = "Unknown icon: Blue"
        // An unknown icon name is wrapped in a "Unable to change app icon" message, and the inner
        // message goes in the details.
        assertEquals(listOf("error", "UNAVAILABLE", "Unable to change app icon: $msg", msg), call("changeAppIcon", mapOf("iconName" to "Blue")).replies.single())
    }

    @Test
    fun appIconsDataFollowsTheSortedList() {
        val icons = call("getAppIconsData", mapOf("sortedList" to listOf("Dark", "Default"))).await()[1] as List<*>
        // The icon entries follow the order of sortedList, not the order of declaration.
        assertEquals(listOf("Dark", "Default"), icons.map { (it as Map<*, *>)["identifier"] })
        val dark = icons[0] as Map<*, *>
        assertEquals("com.example.chatbot.Dark", dark["activityName"])
        assertEquals(com.example.chatbot.R.mipmap.ic_launcher_dark, dark["iconId"])
        assertEquals(0x89.toByte(), (dark["iconData"] as ByteArray)[0])
    }

    @Test
    fun feedbackVibratesOnlyWithAnActivity() {
        // Reads Robolectric's static list of played vibration segments as text, so the effect
        // names can be searched.
        val played = { ReflectionHelpers.getStaticField<List<*>>(ShadowVibrator::class.java, "vibrationEffectSegments").toString() }
        assertEquals(listOf("success", null), call("recordStartFeedback").replies.single())
        assertTrue(played().contains("effect=HEAVY_CLICK"))
        assertEquals(listOf("success", null), call("recordEndFeedback").replies.single())
        assertTrue(played().contains("effect=CLICK"))
        host.flutterEngine!!.activityControlSurface.detachFromActivity()
        // After the activity detaches, feedback replies NO_ACTIVITY instead of vibrating.
        assertEquals(listOf("error", "NO_ACTIVITY", "No activity available", null), call("recordStartFeedback").replies.single())
    }

    @Test
    fun faceRequestsAnswerFacesOrTheirErrors() {
        val image = File(host.cacheDir, "face.png")
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // With invalid image data disallowed, the text file cannot be decoded as an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val broken = File(host.cacheDir, "broken.png").apply { writeText("no image") }
        for (method in listOf("hasFace", "detectFaces")) {
            // A missing path key is rejected at once. A path that does not exist fails later, in
            // the awaited reply.
            assertEquals(listOf("error", "INVALID_ARGUMENT", "Image path is required", null), call(method, mapOf<String, Any>()).replies.single())
            assertEquals(listOf("error", "DETECTION_ERROR", "Image file does not exist", null), call(method, mapOf("path" to "/none.png")).await())
        }
        assertEquals(listOf("error", "DETECTION_ERROR", "Cannot decode image", null), call("detectFaces", mapOf("path" to broken.path)).await())
        // A valid image with no faces registered answers false.
        assertEquals(listOf("success", false), call("hasFace", mapOf("path" to image.path)).await())

        FaceDetection.faces[Uri.fromFile(image)] = listOf(
            Face(Rect(10, 20, 110, 140), 3, 1f, 2f, 3f, 0.5f, 0.9f, 0.8f, listOf(FaceLandmark(4, PointF(30f, 40f))), listOf(FaceContour(1, listOf(PointF(1f, 2f))))),
        )
        assertEquals(listOf("success", true), call("hasFace", mapOf("path" to image.path)).await())
        val face = mapOf(
            "id" to 3,
            "boundingBox" to mapOf("left" to 10.0, "top" to 20.0, "right" to 110.0, "bottom" to 140.0, "width" to 100.0, "height" to 120.0),
            "landmarks" to listOf(mapOf("type" to 4, "x" to 30.0, "y" to 40.0)),
            "contours" to mapOf(1 to listOf(mapOf("x" to 1.0, "y" to 2.0))),
            "headEulerAngleX" to 1.0, "headEulerAngleY" to 2.0, "headEulerAngleZ" to 3.0,
            "smilingProbability" to 0.5, "leftEyeOpenProbability" to 0.9f.toDouble(), "rightEyeOpenProbability" to 0.8f.toDouble(),
        )
        assertEquals(listOf("success", listOf(face)), call("detectFaces", mapOf("path" to image.path)).await())
        // Each face call closes the detector client it used.
        assertEquals(listOf(true, true, true), FaceDetection.clients.takeLast(3).map { it.closed })
        assertEquals(listOf("notImplemented"), call("unknown").replies.single())
    }
}
