/*
 * Assembles an EventPipeline for log events from a config, an API client and an optional email. It
 * passes fixed callback, extractor and handler objects positionally, so their order must match
 * EventPipeline's constructor.
 */
package app.logging

import app.analytics.DefaultHandler
import app.analytics.DefaultListener
import app.analytics.EventPipeline
import com.posthog.internal.PostHogApi
import app.analytics.ValueExtractor
import app.callbacks.ApiCallback
import app.config.ConfigCallback
import app.facedetect.BitmapCallback

object LogPipelineFactory {
    /**
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedState: SharedState

    // Builds the pipeline for the "logs" event type.
    @JvmStatic
    fun createLogPipeline(
        config: e9.d_2,
        api: PostHogApi,
        email: String?,
    ): EventPipeline {
        // lazy defers the e9.a_2 initializer until ApiCallback first reads it, and then runs it
        // only once.
        val adapter = lazy(e9.a_2(config, 1))

        return EventPipeline(
            "logs",
            email,
            BitmapCallback(27),
            ValueExtractor(4),
            ValueExtractor(5),
            ValueExtractor(6),
            kotlinx.coroutines.flow.internal.a_2(config, 2),
            ConfigCallback(config, 1),
            ValueExtractor(7),
            ApiCallback(6, api, adapter),
            DefaultHandler,
            BitmapCallback(19),
            DefaultListener,
        )
    }
}
