/*
 * Checks that FlowCollectLambda, run in a coroutine scope, passes every value the flow emits to
 * the sink's success in order. A call to error or end-of-stream fails the test.
 */
package app.flow

import io.flutter.plugin.common.EventChannel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class FlowCollectLambdaTest {
    @Test fun forwardsEveryValueInOrder() {
        val got = mutableListOf<Any?>()
        val sink = object : EventChannel.EventSink {
            override fun success(event: Any?) { got.add(event) }
            override fun error(code: String?, message: String?, details: Any?) = fail()
            override fun endOfStream() = fail()
        }
        runBlocking { FlowCollectLambda(flowOf("a", "b"), sink).invoke(this) }
        assertEquals(listOf("a", "b"), got)
    }
}
