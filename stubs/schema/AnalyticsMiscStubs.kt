// Stand-in for kotlinx-serialization (KSerializer, SerializationException): called members only.
package schema

/** A serializer; only its descriptor is read here. */
interface SchemaDescriptor<T> {
    val descriptor: za.d_2
}

open class SchemaException(message: String?, cause: Throwable?) : IllegalArgumentException(message, cause)
