// Stand-in for Material Components (com.google.android.material.textfield.PasswordToggleEndIconDelegate): called members only.
package textfield;

import android.widget.EditText;

public class PasswordField {
    public EditText textView;
    public int refreshes;

    public PasswordField(EditText textView) {
        this.textView = textView;
    }

    public void refreshState() {
        refreshes++;
    }
}
