package app.insets

import compat.InsetsSnapshot as H0_2
import android.content.Context
import android.view.WindowManager

internal object WindowInsetsHelper {
    /**
     * currentWindowMetrics exists only from API level 30, so callers must check first.
     */
    fun currentWindowInsets(context: Context): H0_2 {
        val wm = context.getSystemService(WindowManager::class.java)
        val windowInsets = wm!!.currentWindowMetrics.windowInsets
        return H0_2
            .g(null, windowInsets)
    }
}
