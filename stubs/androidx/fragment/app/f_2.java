// Stand-in for AndroidX Fragment (androidx.fragment.app.f_2, an animation effect): called members only.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final Info c = new Info();

    public static class Info {
        public final Operation a = new Operation();
    }

    /** The effect's operation: records completions. */
    public static class Operation {
        public final List<f_2> completed = new ArrayList<>();

        public void c(f_2 effect) {
            completed.add(effect);
        }
    }
}
