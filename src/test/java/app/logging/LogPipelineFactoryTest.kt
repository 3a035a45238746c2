/*
 * Checks that LogPipelineFactory.createLogPipeline builds a "logs" pipeline for the given email
 * with eleven callbacks in a fixed order. Each callback is identified by its class and kind
 * number, and those that need the config or the API share the instances passed in.
 */
package app.logging

import app.analytics.*
import app.callbacks.ApiCallback
import app.config.ConfigCallback
import app.facedetect.BitmapCallback
import com.posthog.PostHogConfig
import com.posthog.internal.PostHogApi
import org.junit.Assert.*
import org.junit.Test

class LogPipelineFactoryTest {
    @Test fun buildsLogsPipelineInOrder() {
        val cfg = e9.d_2()
        val api = PostHogApi(PostHogConfig("key"))
        val p = LogPipelineFactory.createLogPipeline(cfg, api, "a@b.c")
        val c = p.callbacks
        assertEquals("logs" to "a@b.c", p.type to p.email)
        assertEquals(listOf(27, 19), listOf(c[0], c[9]).map { (it as BitmapCallback).kind })
        assertEquals(listOf(4, 5, 6, 7), listOf(c[1], c[2], c[3], c[6]).map { (it as ValueExtractor).kind })
        val flow = c[4] as kotlinx.coroutines.flow.internal.a_2
        assertEquals(cfg to 2, flow.config to flow.kind)
        val conf = c[5] as ConfigCallback
        assertEquals(cfg to 1, conf.config to conf.kind)
        val call = c[7] as ApiCallback
        assertEquals(6 to api, call.kind to call.api)
        // The API callback's adapter is lazy and has not been created right after the pipeline is
        // built.
        assertFalse(call.adapter.isInitialized())
        assertEquals(listOf(DefaultHandler, DefaultListener), listOf(c[8], c[10]))
        // Reading sharedState before anything assigns it throws
        // UninitializedPropertyAccessException.
        assertThrows(UninitializedPropertyAccessException::class.java) { LogPipelineFactory.sharedState }
    }
}
