// Stand-in for Material Components (com.google.android.material.textfield.EndIconDelegate): called members only.
package textfield;

public class ClickableView {
    public int clicks;

    public void handleClick() {
        clicks++;
    }
}
