// Stand-in for the Flutter engine (io.flutter.plugin.common.BasicMessageChannel.Reply): called members only.
package replies

interface Reply {
    fun reply(message: Any?)
}
