/*
 * A method-call handler created with a target object and a kind code, so one class can be
 * registered for several of flutter_sound's channels.
 */
package s7;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** flutter_sound's channel handler; kind 12 serves the background-service channel. */
public final class c_2 implements MethodChannel.MethodCallHandler {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
