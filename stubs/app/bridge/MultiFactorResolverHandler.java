// Stand-in for FlutterFire Auth (io.flutter.plugins.firebase.auth.FlutterFirebaseMultiFactor): called members only.
package app.bridge;

import java.util.HashMap;
import java.util.Map;

/** The resolvers and assertions that Dart refers to by id. */
public final class MultiFactorResolverHandler {
    public static final Map<String, Object> resolvers = new HashMap<>();
    public static final Map<String, Object> assertions = new HashMap<>();

    private MultiFactorResolverHandler() {}
}
