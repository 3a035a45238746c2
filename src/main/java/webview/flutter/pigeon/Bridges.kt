/*
 * Three independent integer slots, one for each proxy type, each starting at 0 and shared
 * process-wide.
 */
package webview.flutter.pigeon

/** State flags of the WebChromeClient proxy; read when its Flutter calls are answered. */
object WebChromeClientBridge {
    @JvmField
    var flags: Int = 0
}

/** State flags of the WebView proxy; read when its Flutter calls are answered. */
object WebViewBridge {
    @JvmField
    var flags: Int = 0
}

/** State flags of the WebViewClient proxy; read when its Flutter calls are answered. */
object WebViewClientBridge {
    @JvmField
    var flags: Int = 0
}
