// Stand-in for Material Components (com.google.android.material.textfield.TextInputLayout): called members only.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.internal.CollapsingTextHelper;

public class TextInputLayout extends LinearLayout {
    /** Label text helper. */
    public final CollapsingTextHelper v0 = new CollapsingTextHelper();

    public TextInputLayout(Context context) {
        super(context);
    }
}
