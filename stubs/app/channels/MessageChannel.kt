// Stand-in for the Flutter engine (io.flutter.plugin.common.BasicMessageChannel): called members only.
package app.channels

import io.flutter.plugin.common.BinaryMessenger
import messaging.MessageCoder
import replies.Reply

class MessageChannel(
    @JvmField val messenger: BinaryMessenger,
    @JvmField val name: String,
    @JvmField val codec: MessageCoder,
    @JvmField val taskQueue: Any?,
) {
    /** Records the message in the messenger; the Dart side answers through the reply. */
    fun send(message: List<Any?>, reply: Reply?) {
        messenger.sent.add(arrayOf(name, message))
    }
}
