/*
 * Tests GzipRequestInterceptor inside an OkHttp chain. A second, terminal interceptor captures the
 * request the gzip step hands on and answers 200 without any network. A body is compressed only
 * when it has no Content-Encoding and is not multipart. A body that fails to compress is sent
 * unchanged and one line is logged through the AnalyticsLogger.
 */
package app.analytics

import okhttp3.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSink
import org.junit.Assert.*
import org.junit.Test
import java.io.IOException
import java.util.zip.GZIPInputStream

class GzipRequestInterceptorTest {
    private val logs = mutableListOf<String>()
    private var sent: Request? = null
    /**
     * The capturing interceptor is added after the gzip one, so sent holds the request after
     * compression; it never calls proceed, so nothing leaves the process.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(GzipRequestInterceptor(e9.d_2().apply { A = AnalyticsLogger { logs.add(it) } }))
        .addInterceptor { sent = it.request(); Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(200).message("").body("".toResponseBody()).build() }
        .build()

    private fun send(body: RequestBody, encoding: String? = null): Request {
        val b = Request.Builder().url("http://localhost/batch").post(body)
        encoding?.let { b.header("Content-Encoding", it) }
        client.newCall(b.build()).execute()
        return sent!!
    }

    @Test fun gzipsPlainBodiesOnce() {
        val out = send("hello".toRequestBody("text/plain".toMediaType()))
        assertEquals("gzip", out.header("Content-Encoding"))
        // Writing the body into a buffer gives the compressed bytes. Their count must equal
        // contentLength, so the interceptor reports a known length rather than -1.
        val buf = Buffer().also { out.body!!.writeTo(it) }
        assertEquals(buf.size, out.body!!.contentLength())
        assertEquals("hello", String(GZIPInputStream(buf.inputStream()).readBytes()))
        val body = "x".toRequestBody()
        // A body that already declares an encoding is passed on as the same object.
        assertSame(body, send(body, "br").body)
        val multipart = MultipartBody.Builder().addFormDataPart("a", "b").build()
        // Multipart bodies are also left as the same object.
        assertSame(multipart, send(multipart).body)
    }

    @Test fun failedCompressionSendsOriginalAndLogs() {
        val broken = object : RequestBody() {
            override fun contentType(): MediaType? = null
            // writeTo always fails, so compression fails; the original body goes out and the log
            // line includes the exception text.
            override fun writeTo(sink: BufferedSink) = throw IOException("boom")
        }
        assertSame(broken, send(broken).body)
        assertEquals(listOf("Failed to gzip the request body: java.io.IOException: boom."), logs)
    }
}
