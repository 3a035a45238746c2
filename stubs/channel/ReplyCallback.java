// Stand-in for the Flutter embedding (io.flutter.plugin.common.BasicMessageChannel.Reply): called members only.
package channel;

public interface ReplyCallback {
    void send(Object reply);
}
