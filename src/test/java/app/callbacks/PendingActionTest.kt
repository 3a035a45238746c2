/*
 * Runs PendingAction, a Runnable whose job is chosen either by a trailing kind number or by which
 * constructor is used. Kinds 0 to 4 forward five slots to outside callbacks, and kind 5 chains
 * futures. A five-argument form with no kind handles a recoverable sign-in error. Kind 7 and a
 * form that takes a handler send WebView auth requests to Dart over a Pigeon channel. Each test
 * runs an action and then reads what the receivers recorded, such as their calls lists, the
 * client's pending record or the messenger's sent list.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.webkit.*
import app.auth.*
import app.futures.*
import io.flutter.plugins.googlesignin.Messages
import com.applovin.impl.*
import com.applovin.impl.mediation.MediationServiceImpl
import com.facebook.internal.security.OidcSecurityUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.common.util.concurrent.Futures
import io.flutter.plugin.common.BinaryMessenger
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.flutter.plugin.common.MessageCodec
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import pigeon.ApiRegistrar
import webview.WebViewClientApi
import webview.flutter.pigeon.PigeonWebViewClient

@RunWith(RobolectricTestRunner::class)
class PendingActionTest {
    @Test fun sdkForwardsPassSlotsInOrder() {
        // Every kind from 0 to 4 runs with all five slots null, so each receiver gets one recorded
        // call.
        for (kind in 0..4) PendingAction(null, null, null, null, null, kind).run()
        for (calls in listOf(OidcSecurityUtil.calls, e1_2.calls, MediationServiceImpl.calls, n2.calls, ViewHierarchyEventProcessor.calls)) {
            // Each check skips the first element of the last recorded call. The five slots that
            // follow must arrive as nulls, in the order they were passed.
            assertEquals(listOf(null, null, null, null, null), calls.last().drop(1))
        }
        // A String in the first slot of kind 1 fails with ClassCastException, so slots are cast to
        // their expected types rather than checked first.
        assertTrue(runCatching { PendingAction("x", null, null, null, null, 1).run() }.exceptionOrNull() is ClassCastException)
    }

    @Test fun futureSequencing() {
        val done = ValueFuture<Any?>().apply { set(1) }
        val output = FutureCallback<Any?>()
        val cancelled = Futures.immediateCancelledFuture<Any?>()
        // The first future is already done, with value 1. The output therefore completes with
        // "third", the value of the third future.
        PendingAction(done, output, Futures.immediateFuture("third"), cancelled, FutureState(), 5).run()
        assertEquals("third", output.get())
        val task = ValueFuture<Any?>()
        val state = FutureState()
        // The task is still pending and the third future is cancelled. The state records CANCELLED
        // and the task is cancelled too.
        PendingAction(task, output, cancelled, cancelled, state, 5).run()
        assertEquals(FutureStatus.CANCELLED to true, state.get() to task.isCancelled)
        val other = ValueFuture<Any?>()
        // The same state is reused after it already holds CANCELLED. This run leaves the new task
        // untouched.
        PendingAction(other, output, cancelled, cancelled, state, 5).run()
        assertEquals(false, other.isCancelled)
    }

    @Test fun recoverableSignIn() {
        val errors = mutableListOf<Throwable>()
        val callback = object : Messages.Result { override fun error(error: Throwable) { errors.add(error) } }
        val e = UserRecoverableAuthException("need consent", Intent("x"))
        val client = AuthClient()
        PendingAction(client, true, callback, e, "a@b.c").run()
        // Without an activity, the true flag adds a "not in foreground" prefix to the message. The
        // false flag passes the exception's message through unchanged, and both errors use the
        // code user_recoverable_auth.
        PendingAction(client, false, callback, e, "a@b.c").run()
        assertEquals(listOf("Cannot recover auth because app is not in foreground. need consent", "need consent"), errors.map { it.message })
        assertTrue(errors.all { (it as AuthError).code == "user_recoverable_auth" })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        client.activity = activity
        // With an activity attached, the client stores a pending getTokens record that holds the
        // callback and the email. It then starts the exception's intent for a result.
        PendingAction(client, true, callback, e, "a@b.c").run()
        assertEquals(listOf("getTokens", null, null, null, callback, "a@b.c"), client.pending)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("x" to 53294, started.intent.action to started.requestCode)
        // A second recovery while one is still pending is refused and reported as one more error.
        PendingAction(client, true, callback, e, "a@b.c").run()
        assertEquals(3, errors.size)
    }

    @Test fun webViewAuthRequestsGoToDart() {
        val messenger = BinaryMessenger()
        val client = PigeonWebViewClient(WebViewClientApi(ApiRegistrar(messenger, object : MessageCodec<Any?> {})))
        val view = WebView(RuntimeEnvironment.getApplication())
        PendingAction(client, view, "realm", null, "args", 7).run()
        val handler = Shadow.newInstanceOf(HttpAuthHandler::class.java)
        PendingAction(client, view, handler, "host", "realm").run()
        val prefix = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
        // Each message's channel name is the common prefix plus the method name. The argument list
        // repeats the client, the view and the remaining slots in order.
        assertEquals(listOf(prefix + "onReceivedLoginRequest", listOf(client, view, "realm", null, "args")), messenger.sent[0].toList())
        assertEquals(listOf(prefix + "onReceivedHttpAuthRequest", listOf(client, view, handler, "host", "realm")), messenger.sent[1].toList())
    }
}
