/*
 * Compresses another request body on the fly as it is written to OkHttp, and keeps that body's
 * content type.
 */
package app.analytics

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/** Writes [body] gzip-compressed; the compressed length is not known in advance. */
internal class GzipRequestBody(val body: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    /**
     * A length of -1 tells OkHttp that the size is unknown.
     */
    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        // Closing the gzip sink finishes the stream and writes its trailer.
        gzipSink.use { body.writeTo(it) }
    }
}
