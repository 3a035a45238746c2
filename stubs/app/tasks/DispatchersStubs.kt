// Stand-in for SDK internals run by app.tasks' dispatchers (ExoPlayer audio/video events, Crashlytics user data, Guava futures): called members only.
package app.tasks

import android.os.Handler
import app.player.ListenerEvents
import app.player.PlayerController
import media.common.MediaFormat
import media.common.VideoDimensions
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import java.util.concurrent.atomic.AtomicMarkableReference

/** ExoPlayerImpl: its analytics collector, listeners, video size and audio format. */
class PlayerCore(@JvmField val analytics: DefaultAnalyticsCollector) {
    @JvmField val listeners = ListenerEvents()
    @JvmField var videoSize: VideoDimensions? = null
    @JvmField var audioFormat: MediaFormat? = null
}

/** ExoPlayerImpl's component listener. */
class ComponentListener(@JvmField val player: PlayerCore)

/** A renderer's event dispatcher: the handler events go through and the listener they reach. */
class AudioEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: ComponentListener)

class AudioTrackConfig

/** An audio renderer with its event dispatcher. */
class AudioRendererImpl(@JvmField val eventDispatcher: AudioEventDispatcher)

/** Delivers a track config event; records what it delivered. */
class AudioDispatchTask(@JvmField val dispatcher: AudioEventDispatcher, @JvmField val config: AudioTrackConfig, @JvmField val kind: Int) : Runnable {
    /**
     * Only records the config, without going through the handler or the listener; ExoPlayer's
     * dispatcher runnables call the listener with the event.
     */
    override fun run() {
        delivered.add(config)
    }

    companion object {
        @JvmField val delivered = mutableListOf<AudioTrackConfig>()
    }
}

/** Holds the future a task completes. */
class FutureHolder(@JvmField val future: Any?)

/** Kind 11: writes a changed (marked) user id to disk and clears the mark. */
class IndexedTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * kind is not read, so every instance runs this write. The id goes into persistedUserId, not a
     * file; Crashlytics' UserMetadata hands the id to its metadata store to write for the session.
     */
    override fun run() {
        val metadata = target as crash.UserMetadata
        @Suppress("UNCHECKED_CAST")
        val ref = metadata.userIdRef as AtomicMarkableReference<String?>
        synchronized(ref) {
            if (!ref.isMarked) return
            metadata.persistedUserId = ref.reference
            ref.set(ref.reference, false)
        }
    }
}

class ControllerHolder(@JvmField val controller: PlayerController)

class TimerHolder(@JvmField val timer: Any?)
