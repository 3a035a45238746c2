// Stand-in for google_sign_in_android (io.flutter.plugins.googlesignin.Messages, with its Result): called members only.
package io.flutter.plugins.googlesignin

class Messages {
    interface Result {
        fun error(error: Throwable)
    }
}
