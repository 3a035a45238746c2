// Stand-in for the Flutter engine (io.flutter.plugin.common.MessageCodec): called members only.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
