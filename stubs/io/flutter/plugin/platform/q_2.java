// Stand-in for the Flutter embedding (io.flutter.plugin.platform, a platform-view controller): called members only.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;

public class q_2 {
    /** The flags passed to f, in order. */
    public final List<Boolean> flags = new ArrayList<>();

    public void f(boolean flag) {
        flags.add(flag);
    }
}
