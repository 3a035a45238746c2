// Stand-in for ExoPlayer (androidx.media3.exoplayer.ExoPlayerImpl and its ListenerSet): called members only.
package app.player

/** ListenerSet: records each event sent as (id, event). */
class ListenerEvents {
    @JvmField val sent = mutableListOf<Pair<Int, Any>>()

    /**
     * Only records the pair; ExoPlayer's ListenerSet queues the event and delivers it to every
     * listener when it flushes.
     */
    fun sendEvent(id: Int, event: Any) {
        sent.add(id to event)
    }
}

/** The player's mute state and its listeners. */
class PlayerState(@JvmField var muted: Boolean) {
    @JvmField val events = ListenerEvents()
}

/** The player's component listener, holding the player state. */
class PlayerController(@JvmField val state: PlayerState)
