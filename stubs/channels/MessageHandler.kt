// Stand-in for the Flutter engine (io.flutter.plugin.common.BasicMessageChannel.MessageHandler): called members only.
package channels

import replies.Reply

interface MessageHandler {
    fun onMessage(message: Any?, reply: Reply)
}
