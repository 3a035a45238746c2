package app.ads

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

object EventBridge {
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField var listener: MethodChannel? = null

    // Hands the event to the main thread for delivery.
    fun postEvent(event: Map<String, Any?>) {
        // Delivery always happens on the main looper, whatever thread calls this.
        mainHandler.post(EventDispatchTask(0, event))
    }
}
