// Stand-in for ExoPlayer (androidx.media3.exoplayer.source.ProgressiveMediaPeriod): called members only.
package media.source

import media.extractor.SeekIndex

/** Records each seek map it is given. */
class ProgressivePeriod {
    @JvmField val seekMaps = mutableListOf<SeekIndex>()

    fun onSeekMap(seekMap: SeekIndex) {
        seekMaps.add(seekMap)
    }
}
