/*
 * An OkHttp interceptor that gzips outgoing request bodies and sets a Content-Encoding: gzip
 * header before passing the request down the chain. Requests without a body, with an encoding
 * already set, or with a multipart body are sent unchanged.
 */
package app.analytics

import com.google.android.gms.internal.firebase_auth_api.P0_2
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer

internal class GzipRequestInterceptor(
    val config: e9.d_2,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val body = request.body
        val contentEncoding = request.header(CONTENT_ENCODING)
        // Skipping requests that already carry an encoding keeps a body from being compressed
        // twice.
        if (body != null && contentEncoding == null && body !is MultipartBody) {
            try {
                val builder = request.newBuilder()
                builder.header(CONTENT_ENCODING, "gzip")
                val method = request.method
                val gzipBody = GzipRequestBody(body)
                // the compressed body is written out up front so its length is known
                val buffer = Buffer()
                gzipBody.writeTo(buffer)
                builder.method(method, BufferedRequestBody(0, gzipBody, buffer))
                // The request is reassigned only after every step succeeds, so if anything throws,
                // the original request is the one that proceeds.
                request = builder.build()
            } catch (e: Throwable) {
                // The failure is logged and not rethrown, so the request still goes out
                // uncompressed.
                P0_2.v("Failed to gzip the request body: ", e, '.', config.A)
            }
        }
        return chain.proceed(request)
    }

    companion object {
        private const val CONTENT_ENCODING = "Content-Encoding"
    }
}
