/*
 * A session manager that is also the method call handler for its channel. The static fields hold
 * the single player manager and the single recorder manager; every call that reaches this handler
 * is answered notImplemented.
 */
package app.plugin;

import graphics.egl.EglHandle;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * flutter_sound session manager: kind 0 is the player manager, kind 1 the recorder manager. Both
 * are created once and keep their sessions across activity attaches.
 */
public class SoundManager extends EglHandle implements MethodChannel.MethodCallHandler {
    public static SoundManager playerManager;
    public static SoundManager recorderManager;

    public SoundManager(int kind) {
        super(kind);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // No method is handled here, so Dart receives notImplemented for every call.
        result.notImplemented();
    }
}
