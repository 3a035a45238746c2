/*
 * A sound session base class. Subclasses supply reset, the status and the manager that owns the
 * channel. invokeMethod can be called from any thread: calls made off the main thread are reposted
 * to the main looper before they reach Dart.
 */
package app.plugin;

import android.os.Handler;
import android.os.Looper;

import graphics.egl.EglHandle;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/** A flutter_sound session: it reports to Dart through its manager's channel, on the main thread. */
public abstract class PlayerBase {
    public abstract void reset();

    public abstract int getStatus();

    public abstract EglHandle getManager();

    public void invokeMethod(String name, Map args) {
        // An off-main call reposts itself, and the repeat runs on the main looper, where this
        // check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> invokeMethod(name, args));
            return;
        }
        MethodChannel channel = getManager().channel;
        // When the manager has no channel, the call is dropped.
        if (channel != null) {
            channel.invokeMethod(name, args);
        }
    }
}
