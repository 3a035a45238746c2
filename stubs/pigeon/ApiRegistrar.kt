// Stand-in for webview_flutter_android (AndroidWebkitLibraryPigeonProxyApiRegistrar): called members only.
package pigeon

import io.flutter.plugin.common.MessageCodec

/** The messenger and codec the pigeon APIs send with. */
class ApiRegistrar(@JvmField val messenger: Any, private val codec: MessageCodec<Any?>) {
    fun codec(): MessageCodec<Any?> = codec
}
