/*
 * Wraps a request body whose bytes are already held in memory, so that OkHttp gets a fixed length
 * and can repeat the write.
 */
package app.analytics

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink

/**
 * A body already written into [buffer], so its length is known and it can be written more than
 * once. [kind] 0 is the only one built; [body] gives the content type.
 */
internal class BufferedRequestBody(val kind: Int, val body: RequestBody, val buffer: Buffer) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = buffer.size

    override fun writeTo(sink: BufferedSink) {
        // snapshot() copies the bytes without consuming the buffer, so every write sends the same
        // content and length.
        sink.write(buffer.snapshot())
    }
}
