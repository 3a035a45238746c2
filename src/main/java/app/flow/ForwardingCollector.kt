/*
 * Forwards each value the flow emits to the Flutter event sink as a success event; null values are
 * passed on as they are.
 */
package app.flow

import io.flutter.plugin.common.EventChannel.EventSink
import kotlinx.coroutines.flow.FlowCollector

/** Hands every value the flow emits to [sink], in order. */
class ForwardingCollector(val sink: EventSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        sink.success(value)
    }
}
