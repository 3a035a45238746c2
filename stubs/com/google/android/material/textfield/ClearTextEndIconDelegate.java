// Stand-in for Material Components (com.google.android.material.textfield.ClearTextEndIconDelegate): called members only.
package com.google.android.material.textfield;

import android.widget.EditText;

public class ClearTextEndIconDelegate {
    public EditText editText;
    public int refreshes;

    public ClearTextEndIconDelegate(EditText editText) {
        this.editText = editText;
    }

    public void refreshState() {
        refreshes++;
    }
}
