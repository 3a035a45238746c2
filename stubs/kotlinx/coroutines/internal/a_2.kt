// Stand-in for kotlinx.coroutines (a synthetic lambda class, kotlinx.coroutines.internal.a): called members only.
package kotlinx.coroutines.internal

/** Kind 1 hands its argument to the block. */
class a_2(@JvmField val kind: Int, @JvmField val block: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = block(arg)
}
