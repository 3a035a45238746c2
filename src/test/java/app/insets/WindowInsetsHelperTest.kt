/*
 * Checks that WindowInsetsHelper.currentWindowInsets returns a wrapper whose impl holds the same
 * insets that the WindowManager's current window metrics report for the given context.
 */
package app.insets

import android.view.WindowManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WindowInsetsHelperTest {
    @Test fun wrapsCurrentWindowInsets() {
        val ctx = RuntimeEnvironment.getApplication()
        val expected = ctx.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.windowInsets
        assertEquals(expected, WindowInsetsHelper.currentWindowInsets(ctx).impl.insets)
    }
}
