// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterJNI): called members only.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.List;

public class FlutterJNI {
    /** Every feature mask sent to the engine. */
    public final List<Integer> accessibilityFeatures = new ArrayList<>();

    public void setAccessibilityFeatures(int flags) {
        accessibilityFeatures.add(flags);
    }
}
