// Stand-in for the Flutter engine (io.flutter.plugin.common.BasicMessageChannel, with its Reply and MessageHandler): called members only.
package io.flutter.plugin.common

class BasicMessageChannel(
    @JvmField val messenger: BinaryMessenger,
    @JvmField val name: String,
    @JvmField val codec: MessageCodec<Any?>,
    @JvmField val taskQueue: Any?,
) {
    /** Records the message in the messenger; the Dart side answers through the reply. */
    fun send(message: List<Any?>, reply: Reply?) {
        // The reply is never called here, while Flutter calls it with Dart's answer.
        messenger.sent.add(arrayOf(name, message))
    }

    interface Reply {
        fun reply(message: Any?)
    }

    interface MessageHandler {
        fun onMessage(message: Any?, reply: Reply)
    }
}
