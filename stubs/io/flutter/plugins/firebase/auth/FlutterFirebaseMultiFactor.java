// Stand-in for FlutterFire Auth (io.flutter.plugins.firebase.auth.FlutterFirebaseMultiFactor): called members only.
package io.flutter.plugins.firebase.auth;

import java.util.HashMap;
import java.util.Map;

/** The resolvers and assertions that Dart refers to by id. */
public final class FlutterFirebaseMultiFactor {
    public static final Map<String, Object> resolvers = new HashMap<>();
    public static final Map<String, Object> assertions = new HashMap<>();

    private FlutterFirebaseMultiFactor() {}
}
