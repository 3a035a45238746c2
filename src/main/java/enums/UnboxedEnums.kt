/*
 * Builds the 1-based ordinal array; for example, count 3 gives [1, 2, 3] and count 0 gives an
 * empty array.
 */
package enums

/** values() of enums whose constants were unboxed to their ordinals 1..count. */
object UnboxedEnums {
    @JvmStatic
    fun ordinals(count: Int): IntArray = IntArray(count) { it + 1 }
}
