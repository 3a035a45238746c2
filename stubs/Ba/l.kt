// Stand-in for kotlinx-serialization (kotlinx.serialization.internal.NullableSerializer): called members only.
package Ba

import schema.SchemaDescriptor

/** Wraps a serializer so that it also accepts null; its descriptor reports nullable. */
class l<T>(val serializer: SchemaDescriptor<T>) : SchemaDescriptor<T?> {
    override val descriptor: za.d_2 = serializer.descriptor.let {
        za.d_2(it.serialName + "?", it.kind, it.elementNames, it.elementAnnotations, isNullable = true)
    }
}
