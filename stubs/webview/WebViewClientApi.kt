// Stand-in for webview_flutter_android (PigeonApiWebViewClient): called members only.
package webview

import pigeon.ApiRegistrar

/**
 * Holds only the registrar.
 */
class WebViewClientApi(@JvmField val registrar: ApiRegistrar)
