// Stand-in for kotlinx-serialization-json internals (JsonNamesMap pre-check, JsonException): called members only.
package Da

import Ca.b_2
import za.d_2

object j_2 {
    /** The (json, descriptor) pairs checked before names are collected. */
    @JvmField
    val checked: MutableList<Pair<b_2, d_2>> = ArrayList()

    @JvmStatic
    fun f(json: b_2, descriptor: d_2) {
        checked.add(json to descriptor)
    }
}

class i_2(message: String) : IllegalArgumentException(message)
