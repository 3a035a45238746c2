// Stand-in for Material Components (MaterialShapeDrawable.MaterialShapeDrawableState): called members only.
package shape;

public final class SheetShapeState {
    public float interpolation;
}
