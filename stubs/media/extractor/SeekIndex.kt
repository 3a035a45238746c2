// Stand-in for ExoPlayer (androidx.media3.extractor.SeekMap): called members only.
package media.extractor

class SeekIndex
