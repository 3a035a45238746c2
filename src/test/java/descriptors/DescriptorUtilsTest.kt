/*
 * Checks that wrapIfNeeded returns a nullable serializer unchanged and puts a non-nullable one
 * inside a wrapper that keeps the original as its serializer.
 */
package descriptors

import org.junit.Assert.*
import org.junit.Test
import schema.SchemaDescriptor

class DescriptorUtilsTest {
    @Test fun wrapsOnlyNonNullableSerializers() {
        fun ser(nullable: Boolean) = object : SchemaDescriptor<String> { override val descriptor = za.d_2("s", isNullable = nullable) }
        val nullable = ser(true)
        assertSame(nullable, nullable.wrapIfNeeded())
        val plain = ser(false)
        assertSame(plain, (plain.wrapIfNeeded() as Ba.l<*>).serializer)
    }
}
