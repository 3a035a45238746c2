// Stand-in for Material Components (sidesheet.SheetDelegate, left/right edge): called members only.
package sidesheet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class EdgeDelegate {
    public final SideSheetBehavior behavior;
    /** 0 left edge, else right edge. */
    public final int edge;

    public EdgeDelegate(SideSheetBehavior behavior, int edge) {
        this.behavior = behavior;
        this.edge = edge;
    }

    public int expandedOffset() {
        return edge == 0 ? behavior.o : Math.max(0, behavior.m - behavior.l_2 - behavior.o);
    }

    public int hiddenOffset() {
        return edge == 0 ? -behavior.l_2 : behavior.m;
    }
}
