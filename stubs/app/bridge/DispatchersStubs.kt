// Stand-in for FlutterFire Auth (io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth): called members only.
package app.bridge

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel.Reply
import webview.flutter.pigeon.PigeonException

/** PigeonPhoneMultiFactorAssertion. */
class PhoneCredentialMessage(@JvmField val verificationId: String, @JvmField val verificationCode: String)

/** The pigeon result: a Throwable is sent as [code, message, details], a value as [value, ...wrapped]. */
class ReplyAdapter(@JvmField val wrapped: ArrayList<Any?>, @JvmField val reply: Reply, @JvmField val kind: Int) {
    fun reply(value: Any?) {
        if (value is Throwable) {
            reply.reply(
                if (value is PigeonException) listOf(value.code, value.errorMessage, value.details)
                else listOf(value.javaClass.simpleName, value.toString(), "Cause: " + value.cause + ", Stacktrace: " + Log.getStackTraceString(value))
            )
        } else {
            wrapped.add(0, value)
            reply.reply(wrapped)
        }
    }
}

interface TaskResultCallback {
    fun onSuccess()
    fun onSuccess(value: Any?)
    fun onError(e: Exception?)
}
