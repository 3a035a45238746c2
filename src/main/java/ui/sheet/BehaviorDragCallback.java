package ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.firebase_auth_api.P0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.M5_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.q4_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import coordinator.ViewBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import sidesheet.EdgeDelegate;

/**
 * Kind 0 treats owner as a BottomSheetBehavior, and other kinds as a SideSheetBehavior, so a
 * mismatched owner throws ClassCastException. Only 0 and 1 behave consistently: c takes the side
 * sheet path only for 1, while the other methods take it for any non-zero kind.
 */
public final class BehaviorDragCallback extends M5_2 {
    public final int kind;
    public final ViewBehavior owner;

    public BehaviorDragCallback(ViewBehavior owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The bottom sheet keeps the view's current left. For the side sheet, the bounds passed to
     * q4_2.a with left depend on edge: edge 0 uses minus l_2 to o, and other edges use expandedOffset
     * to m.
     */
    @Override
    public final int a(int left, View view) {
        switch (kind) {
            case 0:
                return view.getLeft();
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
                EdgeDelegate delegate = sideSheetBehavior.a;
                int min;
                switch (delegate.edge) {
                    case 0:
                        min = -delegate.behavior.l_2;
                        break;
                    default:
                        min = delegate.expandedOffset();
                        break;
                }
                EdgeDelegate delegate2 = sideSheetBehavior.a;
                int max;
                switch (delegate2.edge) {
                    case 0:
                        max = delegate2.behavior.o;
                        break;
                    default:
                        max = delegate2.behavior.m;
                        break;
                }
                return q4_2.a(left, min, max);
            }
        }
    }

    /**
     * The bottom sheet passes top with bounds x() and d() to q4_2.a. The side sheet keeps the view's
     * current top.
     */
    @Override
    public final int b(int top, View view) {
        switch (kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;
                return q4_2.a(top, bottomSheetBehavior.x(), d());
            default:
                return view.getTop();
        }
    }

    /**
     * Only kind 1 reports l_2 + o. Kind 0 and any other value fall back to super.
     */
    @Override
    public int c(View view) {
        switch (kind) {
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
                return sideSheetBehavior.l_2 + sideSheetBehavior.o;
            default:
                return super.c(view);
        }
    }

    /**
     * When hideable (I) is set, the bottom sheet's range ends at T_3; otherwise it ends at G.
     */
    @Override
    public int d() {
        switch (kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;
                return bottomSheetBehavior.I ? bottomSheetBehavior.T_3 : bottomSheetBehavior.G;
            default:
                return super.d();
        }
    }

    /**
     * Only state == 1 reacts, and only when K (bottom) or g (side) is set. Either flag then puts the
     * sheet into state 1.
     */
    @Override
    public final void f(int state) {
        switch (kind) {
            case 0:
                if (state == 1) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;
                    if (bottomSheetBehavior.K) {
                        bottomSheetBehavior.C(1);
                    }
                }
                break;
            default:
                if (state == 1) {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
                    if (sideSheetBehavior.g) {
                        sideSheetBehavior.r(1);
                    }
                }
                break;
        }
    }

    @Override
    public final void g(View view, int newLeft, int newTop) {
        switch (kind) {
            // The bottom sheet passes only newTop on to u.
            case 0:
                ((BottomSheetBehavior) this.owner).u(newTop);
                return;
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
                Reference reference = sideSheetBehavior.q;
                View siblingView = reference != null ? (View) reference.get() : null;
                // Keep the sibling view's margin in step with the sheet's edge.
                if (siblingView != null) {
                    // The sibling's params must be MarginLayoutParams, or the cast throws
                    // ClassCastException.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) siblingView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        EdgeDelegate delegate = sideSheetBehavior.a;
                        int left = view.getLeft();
                        int right = view.getRight();
                        switch (delegate.edge) {
                            case 0:
                                // Edge 0 sets leftMargin to the sheet's right edge. Other edges
                                // set rightMargin to the width left uncovered: parentWidth 1080
                                // and left 780 give 300. Both apply only while left is within m.
                                if (left <= delegate.behavior.m) {
                                    marginLayoutParams.leftMargin = right;
                                }
                                break;
                            default: {
                                int parentWidth = delegate.behavior.m;
                                if (left <= parentWidth) {
                                    marginLayoutParams.rightMargin = parentWidth - left;
                                }
                                break;
                            }
                        }
                        siblingView.setLayoutParams(marginLayoutParams);
                    }
                }
                Set set = sideSheetBehavior.u;
                if (set.isEmpty()) {
                    return;
                }
                EdgeDelegate delegate2 = sideSheetBehavior.a;
                switch (delegate2.edge) {
                    case 0:
                        delegate2.hiddenOffset();
                        delegate2.expandedOffset();
                        break;
                    default: {
                        delegate2.expandedOffset();
                        break;
                    }
                }
                Iterator it = set.iterator();
                if (it.hasNext()) {
                    throw P0_2.o(it);
                }
                return;
            }
        }
    }

    @Override
    public final void h(View view, float xVelocity, float yVelocity) {
        switch (kind) {
            case 0: {
                // Pick the state to settle into: 3 expanded, 4 collapsed, 5 hidden, 6 half-expanded.
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;
                int state = 6;
                // Negative yVelocity: with fitToContents (b) set, the result is always 3. Otherwise it is
                // 3 only when top is at or above E, else 6.
                if (!(yVelocity < 0.0f)) {
                    // Hideable and D true: hide when yVelocity outweighs xVelocity and exceeds d, or when top is
                    // below the midpoint of x() and T_3 (0 and 2000 give 1000). Otherwise choose 3
                    // if b is set or top is nearer x() than E, else 6.
                    if (bottomSheetBehavior.I && bottomSheetBehavior.D(view, yVelocity)) {
                        if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > bottomSheetBehavior.d)) {
                            int top = view.getTop();
                            if (top <= (bottomSheetBehavior.x() + bottomSheetBehavior.T_3) / 2) {
                                if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.x()) < Math.abs(view.getTop() - bottomSheetBehavior.E)) {
                                    state = 3;
                                }
                            } else {
                                state = 5;
                            }
                        } else {
                            state = 5;
                        }
                    } else if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                        // Mainly vertical non-zero yVelocity: fitToContents gives 4. Otherwise the result
                        // is 4 unless top is strictly nearer E than G, which keeps 6.
                        if (bottomSheetBehavior.b) {
                            state = 4;
                        } else {
                            int top = view.getTop();
                            if (!(Math.abs(top - bottomSheetBehavior.E) < Math.abs(top - bottomSheetBehavior.G))) {
                                state = 4;
                            }
                        }
                    } else {
                        // Zero yVelocity or mainly horizontal motion: with b set, choose 3 or 4 by
                        // whether top is nearer D or G. Otherwise, above E gives 3 only when top
                        // is smaller than its distance to G. At or below E, the result is 4 unless
                        // top is strictly nearer E than G.
                        int top = view.getTop();
                        if (bottomSheetBehavior.b) {
                            if (Math.abs(top - bottomSheetBehavior.D) < Math.abs(top - bottomSheetBehavior.G)) {
                                state = 3;
                            } else {
                                state = 4;
                            }
                        } else {
                            int halfExpandedOffset = bottomSheetBehavior.E;
                            if (top < halfExpandedOffset) {
                                if (top < Math.abs(top - bottomSheetBehavior.G)) {
                                    state = 3;
                                }
                            } else if (!(Math.abs(top - halfExpandedOffset) < Math.abs(top - bottomSheetBehavior.G))) {
                                state = 4;
                            }
                        }
                    }
                } else if (!bottomSheetBehavior.b) {
                    int top = view.getTop();
                    if (top <= bottomSheetBehavior.E) {
                        state = 3;
                    }
                } else {
                    state = 3;
                }
                bottomSheetBehavior.E(view, state, true);
                return;
            }
            default: {
                // Pick the state to settle into: 3 expanded, 5 hidden.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
                boolean towardsExpanded;
                // Edge 0 expands on positive xVelocity, other edges on negative xVelocity. Any such motion settles
                // at 3 with no further checks.
                switch (sideSheetBehavior.a.edge) {
                    case 0:
                        towardsExpanded = xVelocity > 0.0f;
                        break;
                    default:
                        towardsExpanded = xVelocity < 0.0f;
                        break;
                }
                int state;
                if (!towardsExpanded) {
                    EdgeDelegate delegate = sideSheetBehavior.a;
                    boolean pastThreshold;
                    switch (delegate.edge) {
                        case 0: {
                            float left = view.getLeft();
                            SideSheetBehavior behavior = delegate.behavior;
                            // The threshold is the magnitude of position plus k times xVelocity, compared
                            // with 0.5. Edge 0 uses left and other edges use right.
                            pastThreshold = Math.abs(behavior.k * xVelocity + left) > 0.5f;
                            break;
                        }
                        default: {
                            float right = view.getRight();
                            SideSheetBehavior behavior = delegate.behavior;
                            pastThreshold = Math.abs(behavior.k * xVelocity + right) > 0.5f;
                            break;
                        }
                    }
                    if (pastThreshold) {
                        boolean isSwipe;
                        switch (sideSheetBehavior.a.edge) {
                            case 0:
                                // A swipe needs horizontal speed above 500 that also exceeds the
                                // vertical speed, and it hides the sheet. Both edges use the same
                                // test.
                                isSwipe = Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
                                break;
                            default:
                                isSwipe = Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
                                break;
                        }
                        if (!isSwipe) {
                            EdgeDelegate delegate2 = sideSheetBehavior.a;
                            boolean pastHalfway;
                            switch (delegate2.edge) {
                                case 0:
                                    // Edge 0 hides when right is left of half of (expandedOffset -
                                    // hiddenOffset). Other edges hide when left passes the
                                    // midpoint of expandedOffset and m: 600 and 1080 give 840.
                                    pastHalfway = view.getRight() < (delegate2.expandedOffset() - delegate2.hiddenOffset()) / 2;
                                    break;
                                default: {
                                    int left = view.getLeft();
                                    int parentWidth = delegate2.behavior.m;
                                    pastHalfway = left > (delegate2.expandedOffset() + parentWidth) / 2;
                                    break;
                                }
                            }
                            if (!pastHalfway) {
                                state = 3;
                            } else {
                                state = 5;
                            }
                        } else {
                            state = 5;
                        }
                    } else if (xVelocity == 0.0f || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                        // Below threshold with zero or non-dominant xVelocity: settle at whichever of
                        // expandedOffset or hiddenOffset left is nearer. A dominant horizontal xVelocity
                        // instead hides.
                        int left = view.getLeft();
                        if (Math.abs(left - sideSheetBehavior.a.expandedOffset()) < Math.abs(left - sideSheetBehavior.a.hiddenOffset())) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                    } else {
                        state = 5;
                    }
                } else {
                    state = 3;
                }
                sideSheetBehavior.t(view, state, true);
                return;
            }
        }
    }

    @Override
    public final boolean i(int pointerId, View view) {
        switch (kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;
                // The bottom sheet refuses capture in state 1 or while a0 is set. In state 3, with
                // Y equal to pointerId, it also refuses while child V can still scroll up (direction -1).
                int state = bottomSheetBehavior.L;
                if (state == 1 || bottomSheetBehavior.a0) {
                    return false;
                }
                if (state == 3 && bottomSheetBehavior.Y == pointerId) {
                    Reference reference = bottomSheetBehavior.V;
                    View scrollingChild = reference != null ? (View) reference.get() : null;
                    if (scrollingChild != null) {
                        if (scrollingChild.canScrollVertically(-1)) {
                            return false;
                        }
                    }
                }
                Reference reference2 = bottomSheetBehavior.U_3;
                // Only the view held in U_3 can be captured. A cleared reference refuses every
                // view.
                return reference2 != null && reference2.get() == view;
            default:
                // The side sheet captures only the view held in p, and never while h_3 is 1.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
                if (sideSheetBehavior.h_3 != 1) {
                    Reference reference3 = sideSheetBehavior.p;
                    if (reference3 != null && reference3.get() == view) {
                        return true;
                    }
                }
                return false;
        }
    }
}
