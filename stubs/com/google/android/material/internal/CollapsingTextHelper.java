// Stand-in for Material Components (com.google.android.material.internal.CollapsingTextHelper): called members only.
package com.google.android.material.internal;

public final class CollapsingTextHelper {
    public float expansionFraction;

    /** Sets the label's expansion fraction. */
    public void k(float fraction) {
        expansionFraction = fraction;
    }
}
