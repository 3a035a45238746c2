// Stand-in for ExoPlayer (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId): called members only.
package media

data class PeriodKey(val periodUid: Any, val windowSequenceNumber: Long)
