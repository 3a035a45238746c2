// Stand-in for the Flutter engine (a pigeon message codec, io.flutter.plugin.common.MessageCodec): called members only.
package messaging

import io.flutter.plugin.common.MessageCodec

interface MessageCoder : MessageCodec<Any?>
