/*
 * Tests MediaObserver, a content observer whose onChange goes to a target chosen by its
 * constructor arguments: an AccessibilityBridge, an i_2 instance or a ContentWatcher. Each test
 * sets up its target directly, fires onChange by hand and checks the side effect.
 */
package media.observer

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.internal.auth.i_2
import com.google.android.gms.internal.auth.p_2
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.view.AccessibilityBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaObserverTest {
    @Test
    fun animationScaleTogglesTheAccessibilityFlag() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val jni = FlutterJNI()
        val bridge = AccessibilityBridge().apply { f = resolver; l = 1; b.flutterJni = jni }
        val observer = MediaObserver(bridge, null, 2)
        // Two changes, the first with transition_animation_scale at 0 and the second at 1, must
        // push exactly the two feature values asserted at the end to FlutterJNI, one per change.
        Settings.Global.putFloat(resolver, "transition_animation_scale", 0f)
        observer.onChange(false)
        Settings.Global.putFloat(resolver, "transition_animation_scale", 1f)
        observer.onChange(false)
        assertEquals(listOf(5, 1), jni.accessibilityFeatures)
    }

    @Test
    fun authCacheIsClearedOnChange() {
        val cache = i_2().apply { e = "cached" }
        val before = p_2.i.get()
        // One change clears the value set on the cache and raises p_2.i by exactly one, so the
        // test compares against the count read beforehand.
        MediaObserver(cache).onChange(false)
        assertNull(cache.e)
        assertEquals(before + 1, p_2.i.get())
        cache.f = listOf("listener")
        // Once a list is assigned, onChange is expected to throw ClassCastException.
        assertTrue(runCatching { MediaObserver(cache).onChange(false) }.exceptionOrNull() is ClassCastException)
    }

    @Test
    fun contentWatcherRefreshesOnlyWithASource() {
        val watcher = ContentWatcher()
        val observer = MediaObserver(watcher, null, 0)
        // Without a source the change is ignored, so only the second call counts as a refresh.
        observer.onChange(false)
        watcher.source = "cursor"
        observer.onChange(false)
        assertEquals(1, watcher.refreshCount)
        // Only the observer built for a ContentWatcher asks to receive its own notifications.
        assertTrue(observer.deliverSelfNotifications())
        assertFalse(MediaObserver(i_2()).deliverSelfNotifications())
    }
}
