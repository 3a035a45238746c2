/*
 * Checks how TaskResultListener turns task outcomes into channel replies, with the constructor's
 * number choosing the behaviour. Language identification results become maps of confidence and
 * language. Their failures report the exception's toString as the message, under a code that
 * depends on that number. For Firebase tasks, onComplete replies according to the number: a
 * success boolean, null, the task's value, or an error coded by plug-in name that carries the
 * exception's message.
 */
package language.identify

import com.example.chatbot.RecordingResult
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import detection.Identifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskResultListenerTest {
    /**
     * Runs one callback against a fresh RecordingResult and returns its only reply, failing if
     * there was none or several.
     */
    private fun reply(block: (RecordingResult) -> Unit) = RecordingResult().also(block).replies.single()

    @Test
    fun languageIdentificationRepliesResultsAndFailures() {
        assertEquals(
            listOf("success", listOf(mapOf("confidence" to 0.92f, "language" to "en"))),
            reply { TaskResultListener(Identifier(), it).onSuccess(listOf(IdentifiedLanguage("en", 0.92f))) },
        )
        assertEquals(listOf("success", "en"), reply { TaskResultListener(it, 6).onSuccess("en") })
        val boom = Exception("boom")
        assertEquals(listOf("error", "Language Identification Error", "java.lang.Exception: boom", null), reply { TaskResultListener(it, 7).onFailure(boom) })
        assertEquals(listOf("error", "Error identifying possible languages", "java.lang.Exception: boom", null), reply { TaskResultListener(it, 5).onFailure(boom) })
    }

    @Test
    fun firebaseTaskCompletionRepliesPerCause() {
        val done = Tasks.forResult<Any>("value")
        val failed = Tasks.forException<Any>(Exception("bad"))
        // A failed task under 0 still replies success, with false.
        assertEquals(listOf("success", false), reply { TaskResultListener(it, 0).onComplete(failed) })
        assertEquals(listOf("success", null), reply { TaskResultListener(it, 1).onComplete(done) })
        assertEquals(listOf("success", "value"), reply { TaskResultListener(it, 4).onComplete(done) })
        assertEquals(listOf("error", "firebase_crashlytics", "bad", null), reply { TaskResultListener(it, 4).onComplete(failed) })
        assertEquals(listOf("success", "value"), reply { TaskResultListener(it, 2).onComplete(done) })
        // Under 2 the error also carries a details map with code "unknown" and the same message.
        assertEquals(
            listOf("error", "firebase_messaging", "bad", mapOf("code" to "unknown", "message" to "bad")),
            reply { TaskResultListener(it, 2).onComplete(failed) },
        )
    }
}
