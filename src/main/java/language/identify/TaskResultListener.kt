/*
 * Adapts Play services Task callbacks to a Flutter MethodChannel.Result, with cause choosing each
 * reply. onComplete answers with a boolean, null or the task result, or with an error under a code
 * chosen by cause. onSuccess turns a list of IdentifiedLanguage into maps of confidence and tag,
 * or passes a String through.
 */
package language.identify

import io.flutter.plugin.common.MethodChannel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.nl.languageid.IdentifiedLanguage

import detection.Identifier

class TaskResultListener(@JvmField val result: MethodChannel.Result, @JvmField val cause: Int) :
    OnSuccessListener<Any>,
    OnCompleteListener<Any>,
    OnFailureListener {
    /**
     * This constructor sets cause to 5, so onComplete takes its else branch and onSuccess maps a
     * language list.
     */
    constructor(identifier: Identifier, result: MethodChannel.Result) : this(result, 5)

    override fun onComplete(task: Task<Any>) {
        // Cause 0 reports only whether the task succeeded, and 1 replies null in every case.
        when (cause) {
            0 -> if (task.isSuccessful) {
                result.success(true)
            } else {
                result.success(false)
            }

            1 -> result.success(null)
            4 -> if (task.isSuccessful) {
                result.success(task.result)
            } else {
                val exception = task.exception
                result.error(
                    "firebase_crashlytics",
                    if (exception != null) exception.message else "An unknown error occurred",
                    null,
                )
            }

            else -> if (task.isSuccessful) {
                result.success(task.result)
            } else {
                val exception = task.exception
                val e = exception?.message
                // The details always carry code unknown and a message, with fixed text when there
                // is no exception, while the message argument then stays null.
                val errorCode = "unknown"
                val errorDetails: MutableMap<String, Any?> = HashMap()
                errorDetails["code"] = errorCode
                if (exception != null) {
                    errorDetails["message"] = exception.message
                } else {
                    errorDetails["message"] = "An unknown error has occurred."
                }
                result.error("firebase_messaging", e, errorDetails)
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Both branches send the exception's toString; only the error code depends on cause.
        if (cause == 7) {
            result.error("Language Identification Error", e.toString(), null)
        } else {
            result.error("Error identifying possible languages", e.toString(), null)
        }
    }

    override fun onSuccess(o: Any?) {
        if (cause == 6) {
            result.success(o as String?)
            return
        }
        // Any cause except 6 expects a non-null list; an empty list gives an empty reply.
        val identifiedLanguageList = o as List<IdentifiedLanguage>?
        val taskResult: MutableList<Map<String, Any>> = ArrayList()
        for (language in identifiedLanguageList!!) {
            taskResult.add(
                mapOf(
                    "confidence" to language.confidence,
                    "language" to language.languageTag,
                ),
            )
        }
        result.success(taskResult)
    }
}
