// Stand-in for ExoPlayer (androidx.media3.exoplayer.source.ProgressiveMediaPeriod): called members only.
package androidx.media3.exoplayer.source

import androidx.media3.extractor.SeekMap

/** Records each seek map it is given. */
class ProgressiveMediaPeriod {
    @JvmField val seekMaps = mutableListOf<SeekMap>()

    fun onSeekMap(seekMap: SeekMap) {
        seekMaps.add(seekMap)
    }
}
