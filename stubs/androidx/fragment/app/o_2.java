// Stand-in for AndroidX Fragment (androidx.fragment.app.o_2, a transition info holder): called members only.
package androidx.fragment.app;

import android.view.View;
import java.util.Map;

public class o_2 {
    public boolean o;
    /** Shared elements by transition name. */
    public Map<String, View> n;
}
