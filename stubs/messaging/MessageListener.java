// Stand-in for the Flutter embedding (io.flutter.plugin.common.BasicMessageChannel.Reply): called members only.
package messaging;

public interface MessageListener {
    void dispatchMessage(Object message);
}
