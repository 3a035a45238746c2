// Stand-in for the Flutter engine (io.flutter.plugin.common.StandardMessageCodec): called members only.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
