// Stand-in for the Flutter embedding (io.flutter.plugin.common.BasicMessageChannel.MessageHandler): called members only.
package messaging;

import channel.ReplyCallback;

public interface ResultListener {
    void dispatchReply(Object message, ReplyCallback reply);
}
