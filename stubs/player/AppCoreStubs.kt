// Stand-in for ExoPlayer (androidx.media3.common.Player and Timeline.Period): called members only.
package player

interface PlayerHandle

/** A scratch period object, filled by timeline lookups. */
class PeriodInfo
