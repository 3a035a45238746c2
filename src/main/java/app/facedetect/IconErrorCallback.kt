/*
 * A Runnable that answers a call with an error when it runs.
 */
package app.facedetect

import io.flutter.plugin.common.MethodChannel

/**
 * Answers a failed call on the UI thread. Kind 1 is the failed chat-widget refresh: it replies
 * error("error", message, null), the code the app's other channel replies use.
 */
class IconErrorCallback(val result: MethodChannel.Result, val error: Exception, val kind: Int) : Runnable {
    override fun run() {
        // error.message may be null; kind is stored but does not change the reply.
        result.error("error", error.message, null)
    }
}
