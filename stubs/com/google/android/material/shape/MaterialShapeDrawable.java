// Stand-in for Material Components (com.google.android.material.shape.MaterialShapeDrawable): called members only.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import shape.SheetShapeState;

public class MaterialShapeDrawable extends Drawable {
    public SheetShapeState state = new SheetShapeState();
    /** Set when the shape must be recomputed before the next draw. */
    public boolean dirty;

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
