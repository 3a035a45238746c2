// Stand-in for Material Components (com.google.android.material.sidesheet.SideSheetBehavior): called members only.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.Reference;
import java.util.LinkedHashSet;
import java.util.Set;

import coordinator.ViewBehavior;
import sidesheet.EdgeDelegate;

public class SideSheetBehavior<V extends View> extends ViewBehavior {
    public EdgeDelegate a = new EdgeDelegate(this, 1);
    /** Child width, inner margin, parent width. */
    public int l_2;
    public int o;
    public int m;
    /** State: 1 dragging, 3 expanded, 5 hidden. */
    public int h_3 = 5;
    /** Draggable. */
    public boolean g = true;
    /** Coplanar sibling view and sheet view. */
    public Reference q;
    public Reference p;
    /** Sheet callbacks. */
    public Set u = new LinkedHashSet();
    /** Hide friction. */
    public float k = 0.1f;
    /** Recorded calls. */
    public View settledView;
    public int settledState;
    public boolean settledAnimate;

    public void r(int state) {
        h_3 = state;
    }

    public void t(View child, int state, boolean animate) {
        settledView = child;
        settledState = state;
        settledAnimate = animate;
        h_3 = state;
    }
}
