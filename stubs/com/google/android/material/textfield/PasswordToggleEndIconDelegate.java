// Stand-in for Material Components (com.google.android.material.textfield.PasswordToggleEndIconDelegate): called members only.
package com.google.android.material.textfield;

import android.widget.EditText;

public class PasswordToggleEndIconDelegate {
    public EditText textView;
    public int refreshes;

    public PasswordToggleEndIconDelegate(EditText textView) {
        this.textView = textView;
    }

    public void refreshState() {
        refreshes++;
    }
}
