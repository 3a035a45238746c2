// Stand-in for AndroidX core (androidx.core.view.WindowInsetsCompat): called members only.
package androidx.core.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    /** Wraps the platform insets; the view is not needed by this stand-in. */
    public static WindowInsetsCompat g(View view, WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public Insets getInsets(int typeMask) {
            return insets.getInsets(typeMask);
        }
    }
}
