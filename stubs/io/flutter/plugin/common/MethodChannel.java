// Stand-in for the Flutter engine (io.flutter.plugin.common.MethodChannel): called members only.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.handlers.remove(name);
        } else {
            messenger.handlers.put(name, handler);
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // The callback is never called here. Flutter calls success, error or notImplemented on it
        // when Dart answers.
        messenger.sent.add(new Object[] {name, method, arguments});
    }

    /** The calls sent to Dart on this channel: {method, arguments}. */
    public List<Object[]> getInvoked() {
        List<Object[]> invoked = new ArrayList<>();
        for (Object[] sent : messenger.sent) {
            if (name.equals(sent[0])) {
                invoked.add(new Object[] {sent[1], sent[2]});
            }
        }
        return invoked;
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
