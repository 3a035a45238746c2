package webview.flutter.pigeon

/**
 * Error value of a Pigeon channel call: code, message and details as sent over the channel.
 */
class PigeonException(val code: String, val errorMessage: String?, val details: Any?) : RuntimeException(errorMessage)
