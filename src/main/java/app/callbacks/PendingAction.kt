/*
 * Packs up to five untyped arguments and an integer kind into one Runnable, so a call can be
 * queued now and run later on whatever thread executes it. run picks a branch by kind and casts
 * the fields back to the types that branch needs, so a wrong kind or argument order shows up only
 * then, as a cast failure. Kinds 0 to 4 pass the fields straight to static helpers, kind 5 settles
 * or cancels a future, kind 6 handles a recoverable Google sign-in error, and the rest send
 * WebView login requests to Dart over a Flutter message channel.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.o_2
import app.auth.AuthClient
import app.auth.AuthError
import io.flutter.plugin.common.BasicMessageChannel
import app.futures.FutureCallback
import app.futures.FutureState
import app.futures.FutureStatus
import app.futures.ValueFuture
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugins.googlesignin.Messages
import com.applovin.impl.K_2
import com.applovin.impl.c3_2
import com.applovin.impl.e1_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.a_2.a_3
import com.applovin.impl.mediation.h_2
import com.applovin.impl.n2
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.security.OidcSecurityUtil
import com.facebook.login.f_2
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.common.util.concurrent.ListenableFuture
import io.sentry.ILogger
import io.sentry.android.core.ViewHierarchyEventProcessor
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import webview.flutter.pigeon.PigeonWebViewClient
import webview.flutter.pigeon.ResultCallback

/** Runs one of several deferred actions, chosen by [kind], with up to five arguments. */
class PendingAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Stores accountName in the third slot and callback in the fourth, not in parameter order,
     * because branch 6 reads them from those slots; kind is fixed to 6.
     */
    constructor(client: AuthClient?, shouldRecover: Boolean?, callback: Messages.Result?, exception: UserRecoverableAuthException?, accountName: String?) : this(client, shouldRecover, accountName, callback, exception, 6)

    /**
     * Stores host third and handler fourth and sets kind 8, which no branch names, so these
     * arguments reach the else branch.
     */
    constructor(client: PigeonWebViewClient?, view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) : this(client, view, host, handler, realm, 8)

    override fun run() {
        // Branches 0 to 4 cast to nullable types and hand nulls to their helper unchanged; later
        // branches cast most fields as non-null, so a null there throws at the cast before any
        // work is done.
        when (kind) {
            0 -> {
                OidcSecurityUtil.a(
                    first as URL?,
                    second as Ref.ObjectRef<*>?,
                    third as String?,
                    fourth as ReentrantLock?,
                    fifth as Condition?
                )
            }
            1 -> {
                e1_2.i(
                    first as e1_2?,
                    second as View?,
                    third as FrameLayout?,
                    fourth as ViewTreeObserver?,
                    fifth as K_2?
                )
            }
            2 -> {
                MediationServiceImpl.e(

                    first as MediationServiceImpl?,
                    second as c3_2?,
                    third as h_2?,
                    fourth as Activity?,
                    fifth as a_3?
                )
            }
            3 -> {
                n2.a(

                    first as n2?,
                    second as o_2?,
                    third as AppLovinAd?,
                    fourth as ViewGroup?,
                    fifth as Activity?
                )
            }
            4 -> {
                ViewHierarchyEventProcessor.a(

                    first as AtomicReference<*>?,
                    second as View?,
                    third as List<*>?,
                    fourth as CountDownLatch?,
                    fifth as ILogger?
                )
            }
            5 -> {
                val task = first as ValueFuture<*>
                @Suppress("UNCHECKED_CAST")
                val output = second as FutureCallback<Any?>
                val previous = third as ListenableFuture<*>
                val result = fourth as ListenableFuture<*>
                val state = fifth as FutureState
                // Once the task has run, hand over its outcome; otherwise cancel it if the result was cancelled first.
                if (task.isDone()) {
                    output.setFuture(previous)
                } else if (result.isCancelled()) {
                    // The compare-and-set lets the task be cancelled only while the shared state
                    // still reads NOT_RUN; if another path already moved the state, this branch
                    // leaves the task alone.
                    if (state.compareAndSet(
                            FutureStatus.NOT_RUN,
                            FutureStatus.CANCELLED
                        )
                    ) {
                        task.cancel(false)
                    }
                }
            }
            6 -> {
                val client = first as AuthClient
                val shouldRecover = second as Boolean
                val callback = fourth as Messages.Result?
                val exception = fifth as UserRecoverableAuthException
                val accountName = third as String?
                if (shouldRecover && client.pending == null) {
                    val activity = client.activity
                    if (activity == null) {
                        callback!!.error(
                            AuthError(
                                "user_recoverable_auth",
                                "Cannot recover auth because app is not in foreground. " + exception.localizedMessage
                            )
                        )
                    } else {
                        // The token request is issued first, with the same callback and account
                        // name, and the recovery activity is started after it; its result comes
                        // back under request code 53294, and a null exception.b passes a null
                        // Intent.
                        client.requestTokens("getTokens", null, null, null, callback, accountName)
                        activity.startActivityForResult(exception.b?.let(::Intent), 53294)
                    }
                } else {
                    callback!!.error(AuthError("user_recoverable_auth", exception.localizedMessage))
                }
            }
            7 -> {
                // The five values go into a positional list in the order client, view, realm,
                // account, args, so that order must match what the receiver of this channel name
                // reads.
                val client = first as PigeonWebViewClient
                val view = second as WebView
                val realm = third as String
                val account = fourth as String?
                val args = fifth as String
                val api = client.api
                val callback = ResultCallback(7)
                val registrar = api.registrar
                val messenger = registrar.messenger as BinaryMessenger
                val codec = registrar.codec()
                BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                    codec,
                    null
                ).send(listOf(client, view, realm, account, args), f_2(5, callback))
            }
            else -> {
                // host and handler are read from the third and fourth slots where the secondary
                // constructor put them, but the message list places handler before host; both
                // orders must be kept in step when arguments change.
                val client = first as PigeonWebViewClient
                val view = second as WebView
                val handler = fourth as HttpAuthHandler
                val host = third as String
                val realm = fifth as String
                val api = client.api
                val callback = ResultCallback(7)
                val registrar = api.registrar
                val messenger = registrar.messenger as BinaryMessenger
                val codec = registrar.codec()
                BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                    codec,
                    null
                ).send(listOf(client, view, handler, host, realm), f_2(12, callback))
            }
        }
    }
}
