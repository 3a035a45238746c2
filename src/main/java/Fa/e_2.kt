package Fa

import B0.m
import android.content.Context
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import video.player.VideoPlayerView

/** Creates the native video views; creation args arrive already decoded, so no codec is needed. */
class e_2(val playerManager: m) : PlatformViewFactory(null) {
    @Suppress("UNCHECKED_CAST")
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        VideoPlayerView(context, args as Map<String?, Any?>?, playerManager)
}
