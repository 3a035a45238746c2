// Stand-in for webview_flutter_android (AndroidWebkitLibraryPigeonProxyApiRegistrar): called members only.
package pigeon

import messaging.MessageCoder

/** The messenger and codec the pigeon APIs send with. */
class ApiRegistrar(@JvmField val messenger: Any, private val codec: MessageCoder) {
    fun codec(): MessageCoder = codec
}
