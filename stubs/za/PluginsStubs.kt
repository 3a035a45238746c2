// Stand-in for kotlinx-serialization (kotlinx.serialization.descriptors.SerialDescriptor, SerialKind): called members only.
package za

/** Serial descriptor: element names and annotations by index, the kind, and whether it is nullable. */
open class d_2(
    @JvmField val serialName: String,
    @JvmField val kind: Any? = null,
    @JvmField val elementNames: List<String> = emptyList(),
    @JvmField val elementAnnotations: List<List<Annotation>> = emptyList(),
    @JvmField val isNullable: Boolean = false,
) {
    /** isNullable */
    open fun b(): Boolean = isNullable

    /** elementsCount */
    open fun d(): Int = elementNames.size

    /** getElementName */
    open fun e(i: Int): String = elementNames[i]

    /** getElementAnnotations */
    open fun f(i: Int): List<Annotation> = elementAnnotations.getOrElse(i) { emptyList() }

    override fun toString(): String = serialName
}

/** Serial kind; c is the ENUM kind. */
class e_2(val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField
        val c = e_2("ENUM")
    }
}
