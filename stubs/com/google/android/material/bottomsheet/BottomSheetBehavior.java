// Stand-in for Material Components (com.google.android.material.bottomsheet.BottomSheetBehavior): called members only.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.Reference;

import coordinator.ViewBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior<V extends View> extends ViewBehavior {
    /** Sheet background drawable. */
    public MaterialShapeDrawable i;
    /** State: 1 dragging, 3 expanded, 4 collapsed, 5 hidden, 6 half-expanded. */
    public int L = 4;
    public boolean a0;
    /** Active pointer id. */
    public int Y;
    /** Nested scrolling child and sheet view. */
    public Reference V;
    public Reference U_3;
    /** Hideable, draggable, fitToContents, skipCollapsed. */
    public boolean I;
    public boolean K = true;
    public boolean b = true;
    public boolean J;
    /** Parent height, collapsed, fit-to-contents and half-expanded offsets, peek height. */
    public int T_3;
    public int G;
    public int D;
    public int E;
    public int e;
    /** Significant velocity threshold. */
    public int d = 500;
    /** Recorded calls. */
    public int draggedTop;
    public View settledView;
    public int settledState;
    public boolean settledAnimate;

    public void C(int state) {
        L = state;
    }

    public void u(int top) {
        draggedTop = top;
    }

    /** Expanded offset. */
    public int x() {
        return b ? D : 0;
    }

    /** Whether a release at this velocity should hide the sheet. */
    public boolean D(View child, float yvel) {
        if (J) {
            return true;
        }
        int top = child.getTop();
        return top >= G && Math.abs(top + yvel * 0.1f - G) / (float) Math.max(e, 1) > 0.5f;
    }

    public void E(View child, int state, boolean animate) {
        settledView = child;
        settledState = state;
        settledAnimate = animate;
        L = state;
    }
}
