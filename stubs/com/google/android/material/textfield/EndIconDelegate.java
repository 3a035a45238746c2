// Stand-in for Material Components (com.google.android.material.textfield.EndIconDelegate): called members only.
package com.google.android.material.textfield;

public class EndIconDelegate {
    public int clicks;

    public void handleClick() {
        clicks++;
    }
}
