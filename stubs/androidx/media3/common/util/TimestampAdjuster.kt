// Stand-in for Media3 common (androidx.media3.common.util.TimestampAdjuster): called members only.
package androidx.media3.common.util

class TimestampAdjuster(val firstSampleTimestampUs: Long)
