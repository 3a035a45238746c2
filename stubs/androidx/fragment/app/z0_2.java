// Stand-in for AndroidX Fragment (androidx.fragment.app.z0_2, FragmentTransitionImpl): called members only.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class z0_2 {
    public static final List<Object[]> calls = new ArrayList<>();

    /** Computes the view's screen rect into the given rect. */
    public static void j(View view, Rect rect) {
        // Only records the call; the rect is not filled in.
        calls.add(new Object[] {view, rect});
    }
}
