/*
 * Builds one VideoPlayerView for each platform view that Flutter creates, passing it the creation
 * arguments and the shared player manager.
 */
package Fa

import B0.m
import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import video.player.VideoPlayerView

/** Creates the native video views. */
class e_2(val playerManager: m) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    /**
     * The standard codec delivers the creation params as a string-keyed map, or null when Dart
     * sends none.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        VideoPlayerView(context, args as Map<String?, Any?>?, playerManager)
}
