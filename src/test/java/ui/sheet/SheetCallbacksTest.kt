/*
 * Tests adapter classes that forward animator updates, drag callbacks, deferred work and saved
 * state to Material sheets, a text field, an intent handler, a custom-tab session and a foreground
 * service. Most take an integer that selects the target. The view helper sets frame edges
 * directly, so drag callbacks see chosen positions without a layout pass. Assertions read fields
 * that record the settled view, state and animate flag, or other forwarded values.
 */
package ui.sheet

import android.animation.ValueAnimator
import android.app.Notification
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.view.AbsSavedState
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.work.impl.foreground.SystemForegroundService
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.IntentResultHandler
import com.google.android.material.shape.MaterialShapeDrawable

@RunWith(RobolectricTestRunner::class)
class SheetCallbacksTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Only left, top and right are set; the view is never measured or laid out.
     */
    private fun view(left: Int = 0, top: Int = 0, right: Int = 0) =
        View(ctx).apply { this.left = left; this.top = top; this.right = right }

    @Test fun animatorDrivesSheetShapeAndLabel() {
        // The default accelerate-decelerate interpolator maps fraction 0.25 to cos(1.25π)/2 + 0.5
        // ≈ 0.1464, and that value is what the drawable receives.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply { setCurrentFraction(0.25f) }
        val behavior = BottomSheetBehavior<View>().apply { i = MaterialShapeDrawable() }
        // Kind 0 writes the animated value into the drawable and marks it dirty. A second update
        // with the same value leaves dirty false.
        AnimatorUpdateAdapter(behavior, 0).onAnimationUpdate(animator)
        assertEquals(0.1464f, behavior.i.state.interpolation, 0.001f)
        assertTrue(behavior.i.dirty)
        behavior.i.dirty = false
        AnimatorUpdateAdapter(behavior, 0).onAnimationUpdate(animator)
        assertFalse(behavior.i.dirty)
        // A behavior with no drawable set runs without throwing.
        AnimatorUpdateAdapter(BottomSheetBehavior<View>(), 0).onAnimationUpdate(animator)
        val layout = TextInputLayout(ctx)
        // Kind 1 forwards the same animated value to the layout's expansion fraction.
        AnimatorUpdateAdapter(layout, 1).onAnimationUpdate(animator)
        assertEquals(animator.animatedValue as Float, layout.v0.expansionFraction, 0f)
    }

    @Test fun bottomSheetDrag() {
        val sheet = view(top = 400)
        val b = BottomSheetBehavior<View>().apply { b = false; E = 500; G = 1500; K = true; U_3 = WeakReference(sheet) }
        val cb = BehaviorDragCallback(b, 0)
        // With a y velocity of -100, h settles the sheet to state 3 with animation; with +100 it
        // settles to state 6.
        cb.h(sheet, 0f, -100f)
        assertEquals(listOf(sheet, 3, true), listOf(b.settledView, b.settledState, b.settledAnimate))
        cb.h(sheet, 0f, 100f)
        assertEquals(6, b.settledState)
        // b turns 2000 into 1500, the value given to G above.
        assertEquals(1500, cb.b(2000, sheet))
        // i accepts only the view held in U_3, and refuses it once a0 is true.
        assertTrue(cb.i(0, sheet))
        assertFalse(cb.i(0, view()))
        b.a0 = true
        assertFalse(cb.i(0, sheet))
        // The argument of f ends up in L, and the third argument of g ends up in draggedTop.
        cb.f(1)
        assertEquals(1, b.L)
        cb.g(sheet, 0, 321)
        assertEquals(321, b.draggedTop)
    }

    @Test fun sideSheetDrag() {
        val sheet = view(left = 900, right = 1300)
        val sibling = view().apply { layoutParams = MarginLayoutParams(0, 0) }
        val s = SideSheetBehavior<View>().apply { m = 1080; l_2 = 400; o = 80; h_3 = 3; p = WeakReference(sheet); q = WeakReference(sibling) }
        val cb = BehaviorDragCallback(s, 1)
        assertEquals(600, cb.a(100, sheet))
        assertEquals(480, cb.c(sheet))
        // An x velocity of -1000 settles state 3; zero velocity with the sheet at left 900 settles
        // state 5.
        cb.h(sheet, -1000f, 0f)
        assertEquals(3, s.settledState)
        cb.h(sheet, 0f, 0f)
        assertEquals(5, s.settledState)
        // The sibling's right margin becomes 300, which equals m minus the new left of 780.
        cb.g(view(left = 780), 780, 0)
        assertEquals(300, (sibling.layoutParams as MarginLayoutParams).rightMargin)
        assertTrue(cb.i(0, sheet))
        // With h_3 changed from 3 to 1, i rejects the same view.
        s.h_3 = 1
        assertFalse(cb.i(0, sheet))
    }

    @Test fun deferredSettleAndTypeface() {
        val b = BottomSheetBehavior<View>()
        val v = view()
        // Kind 4 settles v to state 4 without animation.
        DeferredCallback(b, v, 4).run()
        assertEquals(listOf(v, 4, false), listOf(b.settledView, b.settledState, b.settledAnimate))
        val text = TextView(ctx)
        // Kind 1 applies the style argument together with the SERIF family, so the text ends up
        // bold.
        DeferredCallback(text, Typeface.BOLD, 1, Typeface.SERIF).run()
        assertEquals(Typeface.BOLD, text.typeface.style)
    }

    @Test fun deferredResultDelivery() {
        val intent = Intent("x")
        var got: Pair<Int, Intent?>? = null
        // Kind 2 hands the code and intent to the handler lambda unchanged.
        DeferredCallback(IntentResultHandler { c, d -> got = c to d }, 7, 2, intent).run()
        assertEquals(7 to intent, got)
        val cb = CustomTabsCallback()
        val bundle = Bundle()
        // Kind 3 passes the navigation event and bundle through to the session's callback.
        DeferredCallback(CustomTabsSession(cb), 5, bundle, 3).run()
        assertEquals(5 to bundle, cb.navigationEvent to cb.extras)
    }

    @Test fun deferredForegroundNotification() {
        val service = Robolectric.buildService(SystemForegroundService::class.java).create().get()
        val n = Notification()
        // Kind 4 posts n under id 7, seen through the shadow of the service's e.
        DeferredCallback(service, 7, n, 4).run()
        assertSame(n, shadowOf(service.e).getNotification(7))
    }

    @Test fun savedSheetStateRoundTrip() {
        val b = BottomSheetBehavior<View>().apply { L = 6; e = 200; b = false; I = true; J = true }
        val p = Parcel.obtain()
        // The parcel is rewound before reading; without that, createFromParcel would start at the
        // end of the written data.
        SavedSheetState(b).writeToParcel(p, 0)
        p.setDataPosition(0)
        val s = SavedSheetState.CREATOR.createFromParcel(p)
        assertEquals(listOf(6, 200, false, true, true), listOf(s.state, s.peekHeight, s.fitToContents, s.hideable, s.skipCollapsed))
        assertSame(AbsSavedState.EMPTY_STATE, s.superState)
    }
}
