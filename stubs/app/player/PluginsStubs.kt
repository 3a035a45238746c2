// Stand-in for flutter_sound's audio engine (the device player behind a session): called members only.
package app.player

class PlayerEngine {
    enum class State { STOPPED, PLAYING, PAUSED }

    var state: State = State.STOPPED

    var releaseCount = 0

    fun release() {
        releaseCount++
        state = State.STOPPED
    }
}
