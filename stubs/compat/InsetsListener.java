// Stand-in for AndroidX core (androidx.core.view.OnApplyWindowInsetsListener): called members only.
package compat;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot applyWindowInsets(View view, InsetsSnapshot insets);
}
