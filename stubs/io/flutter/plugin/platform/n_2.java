// Stand-in for the Flutter engine (io.flutter.plugin.platform.n_2, the platform-view registry): called members only.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class n_2 implements PlatformViewRegistry {
    public final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public boolean h(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return h(viewTypeId, factory);
    }
}
