/*
 * Bundles one buffer with its time, flags and a release callback.
 */
package media.writer

import java.nio.ByteBuffer

data class WriterData(
    val buffer: ByteBuffer,
    val timeUs: Long,
    val flags: Int,
    val release: () -> Unit
)
