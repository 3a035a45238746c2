// Stand-in for google_sign_in_android (io.flutter.plugins.googlesignin.Messages.Result): called members only.
package app.results

interface AuthResultCallback {
    fun error(error: Throwable)
}
