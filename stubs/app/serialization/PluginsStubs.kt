// Stand-in for kotlinx-serialization (kotlinx.serialization.descriptors class descriptor): called members only.
package app.serialization

class ClassDescriptor(
    val name: String,
    val elementNames: Array<String> = emptyArray(),
    val elements: List<ClassDescriptor> = emptyList(),
) {
    fun elementDescriptor(i: Int): ClassDescriptor = elements[i]

    fun serialName(): String = name
}
