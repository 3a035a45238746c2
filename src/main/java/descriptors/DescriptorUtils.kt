package descriptors

import Ba.l
import schema.SchemaDescriptor

/** Returns this descriptor as is when its descriptor reports so, otherwise wraps it. */
fun <T : Any> SchemaDescriptor<T>.wrapIfNeeded(): SchemaDescriptor<*> =
    if (descriptor.b()) this else l(this)
