// Stand-in for Media3 exoplayer (a holder whose payload a consumer checks): called members only.
package playback

class EventTarget(var payload: Any? = null)
