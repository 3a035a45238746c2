// Stand-in for webview_flutter_android (the pigeon WebViewClient proxy and its result callback): called members only.
package webview.flutter.pigeon

import webview.WebViewClientApi

/** The native WebViewClient of a Dart WebViewClient; it reaches Dart through its api. */
class PigeonWebViewClient(@JvmField val api: WebViewClientApi)

/** Records the result of each call made to Dart. */
class ResultCallback(@JvmField val kind: Int) : (Result<Unit>) -> Unit {
    @JvmField
    val results = ArrayList<Result<Unit>>()

    /**
     * Only appends each result, in call order.
     */
    override fun invoke(result: Result<Unit>) {
        results.add(result)
    }
}
