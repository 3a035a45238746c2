/*
 * Drives the screenshot_detector plugin through a started host, a media provider with one fresh
 * image, and a sink that records events. The first test follows the content-observer path: two
 * startListening calls register a single observer, two change notifications give one "screenshot"
 * event, and stopListening unregisters it. The second attaches an activity that keeps
 * screen-capture callbacks and shows the callback is removed even when stopping after detach. Both
 * tests call onListen before startListening so events have somewhere to land.
 */
package screenshot.detector

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media
import com.example.chatbot.call
import com.example.chatbot.startHost
import io.flutter.plugin.common.EventChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class ScreenshotDetectorPluginTest {
    /** MediaStore with one image, added now. */
    class Images : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(Media.DISPLAY_NAME, Media.DATA, Media.DATE_ADDED)).apply {
                // DATE_ADDED is the current time in seconds, so the image always counts as just
                // added; both name and path contain Screenshot.
                addRow(arrayOf("Screenshot_20250101.png", "/sdcard/Pictures/Screenshot_20250101.png", System.currentTimeMillis() / 1000))
            }

        override fun getType(uri: Uri) = null

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null

        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0

        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Keeps every success event in order and drops errors and end-of-stream, so only successes can
     * be asserted.
     */
    class Sink : EventChannel.EventSink {
        val events = mutableListOf<Any?>()

        override fun success(event: Any?) {
            events += event
        }

        override fun error(code: String?, message: String?, details: Any?) {}

        override fun endOfStream() {}
    }

    @Test
    fun newScreenshotImageSendsOneDebouncedEvent() {
        val host = startHost()
        // With no activity attached, this test exercises the content-observer path rather than the
        // screen-capture callback.
        host.flutterEngine!!.activityControlSurface.detachFromActivity()
        // Registering under the "media" authority sends MediaStore queries to Images.
        Robolectric.buildContentProvider(Images::class.java).create(ProviderInfo().apply { authority = "media" })
        val sink = Sink()
        host.flutterEngine!!.dartExecutor.binaryMessenger.streamHandlers["screenshot_detector/events"]!!.onListen(null, sink)
        val call = { method: String -> host.call("screenshot_detector", method).replies.single() }
        assertEquals(listOf("success", null), call("startListening"))
        // The repeated start still answers success, and the next assert shows it adds no second
        // observer.
        assertEquals(listOf("success", null), call("startListening"))
        val resolver = shadowOf(host.contentResolver)
        assertEquals(1, resolver.getContentObservers(Media.EXTERNAL_CONTENT_URI).size)

        // Each notification is followed by draining the main looper; the two together still yield
        // one event, so the repeat is suppressed.
        repeat(2) {
            host.contentResolver.notifyChange(Uri.parse("content://media/external/images/media/7"), null)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf<Any?>("screenshot"), sink.events)

        assertEquals(listOf("success", null), call("stopListening"))
        assertEquals(0, resolver.getContentObservers(Media.EXTERNAL_CONTENT_URI).size)
        assertEquals(listOf("success", "Android 15"), call("getPlatformVersion"))
    }

    /** Keeps the screen-capture callbacks registered on it. */
    class CapturingActivity : Activity() {
        /**
         * Register appends and unregister removes, so the list size counts the live callbacks.
         */
        val callbacks = mutableListOf<Activity.ScreenCaptureCallback>()

        override fun registerScreenCaptureCallback(executor: Executor, callback: Activity.ScreenCaptureCallback) {
            callbacks += callback
        }

        override fun unregisterScreenCaptureCallback(callback: Activity.ScreenCaptureCallback) {
            callbacks -= callback
        }
    }

    @Test
    fun screenCaptureCallbackSendsAnEventAndLeavesItsActivityOnStop() {
        val host = startHost()
        val surface = host.flutterEngine!!.activityControlSurface
        surface.detachFromActivity()
        val capturing = Robolectric.buildActivity(CapturingActivity::class.java).create().get()
        surface.attachToActivity(capturing)
        val sink = Sink()
        host.flutterEngine!!.dartExecutor.binaryMessenger.streamHandlers["screenshot_detector/events"]!!.onListen(null, sink)
        assertEquals(listOf("success", null), host.call("screenshot_detector", "startListening").replies.single())
        // Invoking the single registered callback by hand produces exactly one screenshot event.
        capturing.callbacks.single().onScreenCaptured()
        assertEquals(listOf<Any?>("screenshot"), sink.events)

        // Stopped after the activity detached, the callback still leaves the activity it was on.
        surface.detachFromActivity()
        assertEquals(listOf("success", null), host.call("screenshot_detector", "stopListening").replies.single())
        assertEquals(0, capturing.callbacks.size)
    }
}
