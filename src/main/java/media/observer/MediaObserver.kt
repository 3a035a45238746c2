/*
 * Routes content-change callbacks to one of several owners, choosing the behaviour by the mode
 * passed at construction. Both onChange overloads switch on that mode: mode 2 passes the
 * one-argument call on to the URI overload, while every mode except 2 and 3 reaches the
 * one-argument handler even from URI callbacks, because the base URI overload forwards there. For
 * the screenshot plugin, the one-argument path scans recently added images and the URI path
 * inspects the changed row. Both look for marker substrings before notifying the plugin. Every
 * branch casts target to the type its mode expects, so a mismatched mode and target fails with
 * ClassCastException.
 */
package media.observer

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import com.google.android.gms.internal.auth.i_2
import com.google.android.gms.internal.auth.p_2
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.view.AccessibilityBridge
import screenshot.detector.ScreenshotDetectorPlugin

/**
 * Content observer shared by several owners. [mode] tells which kind of owner [target] holds:
 * 0 = [ContentWatcher], 1 = [i_2], 2 = [AccessibilityBridge], 3 = [ScreenshotDetectorPlugin].
 */
class MediaObserver(val target: Any?, handler: Handler?, val mode: Int) : ContentObserver(handler) {

    companion object {
        // Look-back window in milliseconds for recently added images.
        private const val DEBOUNCE_PERIOD = 1500L
        /**
         * Substrings matched case-insensitively against each image's display name and file path;
         * one hit on either field is enough.
         */
        private val MARKERS = arrayOf("screenshot", "截屏", "截图")
    }

    /**
     * Read fresh on every access, so each callback measures its look-back window from its own call
     * time.
     */
    private val currentTime: Long
        get() = System.currentTimeMillis()

    /**
     * No handler is passed, so ContentObserver calls this owner's callbacks directly on the
     * dispatching thread instead of posting them.
     */
    constructor(cache: i_2) : this(cache, null, 1)

    constructor(handler: Handler?, plugin: ScreenshotDetectorPlugin) : this(plugin, handler, 3)

    override fun onChange(selfChange: Boolean) {
        when (mode) {
            0 -> {
                super.onChange(selfChange)
                val watcher = target as ContentWatcher
                // Refresh only once the watcher has a source; before that, changes are ignored.
                if (watcher.source != null) {
                    watcher.refresh()
                }
            }
            1 -> {
                val cache = target as i_2
                // Clearing e and incrementing p_2.i both happen under the lock on cache.d, so
                // other code synchronizing on d sees both or neither.
                synchronized(cache.d) {
                    cache.e = null
                    p_2.i.incrementAndGet()
                }
                synchronized(cache) {
                    val iterator = cache.f.iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
            }
            // Mode 2 keeps its work in the URI overload, so a call without a URI is passed on with
            // a null URI.
            2 -> onChange(selfChange, null)
            else -> {
                super.onChange(selfChange)
                val plugin = target as ScreenshotDetectorPlugin
                // While the plugin reports that it is debouncing, changes are dropped without
                // querying.
                if (!plugin.isDebouncing()) {
                    try {
                        // DATE_ADDED is stored in seconds, so the millisecond cutoff is divided
                        // and truncated. At 10,000 ms the cutoff is (10,000 - 1,500) / 1,000 = 8
                        // s, which matches images added from 8,000 ms on, 2,000 ms back.
                        // Truncation can widen the window to just under 2,500 ms.
                        val cutoffTime = (currentTime - DEBOUNCE_PERIOD) / 1000
                        val cursor = plugin.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            arrayOf(
                                MediaStore.Images.Media.DISPLAY_NAME,
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.DATE_ADDED
                            ),
                            "${MediaStore.Images.Media.DATE_ADDED} >= ?",
                            arrayOf(cutoffTime.toString()),
                            "${MediaStore.Images.Media.DATE_ADDED} DESC"
                        )

                        // use closes the cursor however the block exits, including the break
                        // below; a null cursor skips the scan.
                        cursor?.use {
                            if (it.moveToFirst()) {
                                do {
                                    val displayNameIndex =
                                        it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                                    val dataIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)

                                    // getColumnIndex returns -1 for a missing column, so rows are
                                    // skipped unless both columns exist.
                                    if (displayNameIndex >= 0 && dataIndex >= 0) {
                                        // A null name or path becomes empty, which leaves the
                                        // other field to decide the match.
                                        val displayName = it.getString(displayNameIndex) ?: ""
                                        val path = it.getString(dataIndex) ?: ""

                                        if (MARKERS.any { marker ->
                                                displayName.contains(
                                                    marker,
                                                    ignoreCase = true
                                                ) ||
                                                        path.contains(marker, ignoreCase = true)
                                            }) {
                                            // Rows come newest first, and the scan stops at the
                                            // first match, so this loop notifies at most once per
                                            // change.
                                            plugin.notifyScreenshot()
                                            break
                                        }
                                    }
                                } while (it.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                        // Failures from the query or cursor are printed and swallowed, so the
                        // callback still returns normally.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        when (mode) {
            2 -> {
                val bridge = target as AccessibilityBridge
                // While u is set, the feature flags are left untouched and nothing is sent to the
                // engine.
                if (!bridge.u) {
                    // Animations count as disabled when the transition scale is zero.
                    if (Settings.Global.getFloat(bridge.f, "transition_animation_scale", 1.0f) == 0.0f) {
                        // Only bit 4 changes; the other bits in l keep their values before the
                        // full set is sent through FlutterJNI below.
                        bridge.l = bridge.l or 4
                    } else {
                        bridge.l = bridge.l and 4.inv()
                    }
                    (bridge.b.flutterJni as FlutterJNI).setAccessibilityFeatures(bridge.l)
                }
            }
            3 -> {
                // The base URI overload forwards to onChange(selfChange), which for mode 3 runs
                // the date-window scan above before this URI is inspected.
                super.onChange(selfChange, uri)
                val plugin = target as ScreenshotDetectorPlugin
                // A null URI leaves no specific row to inspect, so only the forwarded scan has
                // run.
                if (!plugin.isDebouncing() && uri != null) {
                    var looksLikeScreenshot = false
                    if (!plugin.isDebouncing()) {
                        try {
                            val contentResolver: ContentResolver = plugin.contentResolver
                            // Querying the changed URI itself targets just that item, and only the
                            // first row of the result is checked.
                            val cursor = contentResolver.query(
                                uri,
                                arrayOf(
                                    MediaStore.Images.Media.DISPLAY_NAME,
                                    MediaStore.Images.Media.DATA
                                ),
                                null,
                                null,
                                "${MediaStore.Images.Media.DATE_ADDED} DESC"
                            )

                            cursor?.use {
                                if (it.moveToFirst()) {
                                    val nameIndex = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                                    val dataIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)

                                    if (nameIndex >= 0 && dataIndex >= 0) {
                                        val displayName = it.getString(nameIndex) ?: ""
                                        val path = it.getString(dataIndex) ?: ""

                                        looksLikeScreenshot = MARKERS.any { marker ->
                                            displayName.contains(marker, ignoreCase = true) ||
                                                    path.contains(marker, ignoreCase = true)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Notification happens after the cursor is closed, and only if the marker test
                    // passed.
                    if (looksLikeScreenshot) {
                        plugin.notifyScreenshot()
                    }
                }
            }
            else -> super.onChange(selfChange, uri)
        }
    }

    /**
     * Mode 0 opts in to notifications for changes this observer made itself; other modes keep the
     * base default.
     */
    override fun deliverSelfNotifications(): Boolean {
        return when (mode) {
            0 -> true
            else -> super.deliverSelfNotifications()
        }
    }
}
