/*
 * Reads the current window's insets from WindowManager metrics and returns them as a
 * WindowInsetsCompat.
 */
package app.insets

import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.view.WindowManager

internal object WindowInsetsHelper {
    fun currentWindowInsets(context: Context): WindowInsetsCompat {
        val wm = context.getSystemService(WindowManager::class.java)
        // currentWindowMetrics requires API 30, and a null WindowManager throws
        // NullPointerException here.
        val windowInsets = wm!!.currentWindowMetrics.windowInsets
        return WindowInsetsCompat
            .g(null, windowInsets)
    }
}
