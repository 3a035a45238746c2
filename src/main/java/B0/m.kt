/*
 * Shared player state: both collections are linked, so iterating players or paused ids follows the
 * order in which they were added.
 */
package B0

import video.player.PlayerWrapper

/**
 * The video plug-in's player manager: players by id, the next id to hand out, and the ids paused
 * with the activity.
 */
class m(val kind: Int, marker: Byte) {
    val playerMap: MutableMap<Int, PlayerWrapper> = LinkedHashMap()
    var nextPlayerId: Int = 0
    val pausedPlayerIds: MutableSet<Int> = LinkedHashSet()
}
