// Stand-in for the Flutter engine (io.flutter.plugin.common.BinaryMessenger): called members only.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** In-memory messenger: channels register here by name, and what the app sends to Dart is recorded. */
public class BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    public final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    /** Outgoing messages: {channel, method, arguments} for method calls, {channel, message} for basic messages. */
    public final List<Object[]> sent = new ArrayList<>();

    public MethodChannel.MethodCallHandler handlerFor(String name) {
        return handlers.get(name);
    }
}
