// Stand-in for ExoPlayer (androidx.media3.extractor.SeekMap): called members only.
package androidx.media3.extractor

class SeekMap
