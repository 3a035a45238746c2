// Stand-in for AndroidX core (androidx.core.view.OnApplyWindowInsetsListener): called members only.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets);
}
