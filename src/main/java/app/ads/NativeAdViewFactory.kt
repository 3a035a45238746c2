/*
 * Creates a NativeAdPlatformView for each Flutter platform view request, passing the creation
 * arguments as its parameter map.
 */
package app.ads

import android.content.Context
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeAdViewFactory(codec: MessageCodec<Any?>) : PlatformViewFactory(codec) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        @Suppress("UNCHECKED_CAST")
        val creationParams = args as Map<String, Any?>?
        return NativeAdPlatformView(context, creationParams)
    }
}
