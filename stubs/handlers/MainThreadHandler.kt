// Stand-in for the PostHog analytics SDK (MainHandler): called members only.
package handlers

import android.os.Handler
import android.os.Looper

class MainThreadHandler {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
