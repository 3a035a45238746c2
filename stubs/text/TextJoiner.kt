// Stand-in for Guava, shaded (com.google.common.base.Joiner): called members only.
package text

class TextJoiner(private val separator: String) {
    fun join(parts: Iterable<*>): String = parts.joinToString(separator)
}
