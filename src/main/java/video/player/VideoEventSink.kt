/*
 * Static holders shared by all players: the channel stays null until something sets it.
 */
package video.player

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

/** Where player events go: the events channel, reached on the main thread. */
class VideoEventSink {
    companion object {
        @JvmField
        var channel: MethodChannel? = null

        /**
         * Created when the class loads and bound to the main looper, so work posted through it
         * runs on the UI thread.
         */
        @JvmField
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}
