/*
 * Animator update listener whose `kind` picks what the animated float drives. Kind 0 treats the
 * target as a `BottomSheetBehavior` and writes the value into its shape drawable's interpolation.
 * Any other kind passes the value to the `TextInputLayout` target's `v0.k`. The animated value
 * must be a `Float`.
 */
package ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.shape.MaterialShapeDrawable;
import shape.SheetShapeState;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                MaterialShapeDrawable drawable = ((BottomSheetBehavior) this.target).i;
                // A behavior without a shape drawable makes this update a no-op.
                if (drawable != null) {
                    SheetShapeState state = drawable.state;
                    // The drawable is marked dirty and redrawn only when the value actually
                    // changes, which avoids redundant invalidations.
                    if (state.interpolation != floatValue) {
                        state.interpolation = floatValue;
                        drawable.dirty = true;
                        drawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            default:
                ((TextInputLayout) this.target).v0.k(((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }
}
