/*
 * Sends a flow to a Flutter event sink. When invoked in a coroutine scope, it suspends until
 * collection ends, passing each emitted value to a ForwardingCollector that wraps the sink.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import io.flutter.plugin.common.EventChannel.EventSink

/** Collects [flow] and forwards every value to [sink]. */
class FlowCollectLambda(
    @JvmField val flow: Flow<*>,
    @JvmField val sink: EventSink,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ForwardingCollector(sink))
    }
}
