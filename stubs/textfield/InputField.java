// Stand-in for Material Components (com.google.android.material.textfield.ClearTextEndIconDelegate): called members only.
package textfield;

import android.widget.EditText;

public class InputField {
    public EditText editText;
    public int refreshes;

    public InputField(EditText editText) {
        this.editText = editText;
    }

    public void refreshState() {
        refreshes++;
    }
}
