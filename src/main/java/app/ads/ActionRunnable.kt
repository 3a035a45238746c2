/*
 * Wraps a deferred call as a Runnable: the creator supplies up to three arguments and an opcode,
 * and run() casts each argument to the type that opcode expects and then acts. Opcodes 0 to 5 hold
 * their logic here: measuring a native ad view and reporting its size, updating a session and slot
 * cache, writing bytes, recording a non-fatal error, and two view or fragment transition steps.
 * Later opcodes only forward the cast arguments to one static helper each. The casts are not
 * checked against the opcode at construction, so a mismatched pairing throws ClassCastException on
 * whichever thread runs it.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.E0_2
import androidx.fragment.app.f_2
import androidx.fragment.app.o_2
import androidx.fragment.app.s0_2
import androidx.fragment.app.z0_2
import app.tasks.StringFormatter
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import core.AdSlot
import io.flutter.plugins.firebase.crashlytics.FlutterError
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

// Runs one of several deferred actions; opcode selects which one and how the three arguments are read.
class ActionRunnable(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val opcode: Int
) : Runnable {

    /**
     * Shortcut for a non-fatal error report: the opcode is fixed at 3 and arg3 gets an empty map,
     * although the opcode 3 branch builds its own empty map and never reads arg3.
     */
    constructor(crashlytics: P6.r_2, flutterError: FlutterError) :
            this(crashlytics, flutterError, Collections.emptyMap<Any?, Any?>(), 3)

    override fun run() {
        when (opcode) {
            0 -> {
                val platformView = arg1 as NativeAdPlatformView
                val uuid = arg2 as String
                val view = arg3 as NativeAdView
                // A disposed view is left alone; otherwise the click listener is attached before
                // the fromVideos check, so video-sourced views get the listener but no measuring
                // or size event.
                if (platformView.disposed) return
                platformView.attachClickListener(uuid)
                if (platformView.fromVideos) {
                    return
                }
                // Width is held exactly at the view's current width while height is unspecified,
                // so measuredHeight is the height the content wants at that width.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val density = platformView.context.resources.displayMetrics.density
                // Pixels become dp and are truncated: 631 px at density 2.625 gives 240.38,
                // reported as 240.
                val height = (view.measuredHeight / density).toInt()
                val tag = platformView.tag
                val message = StringFormatter.concat("performRender: measured height=", height, " dp for ", uuid)
                // The message always reaches logcat; it is forwarded as a log event only when
                // N_2.a is set.
                android.util.Log.d(tag, message)
                if (N_2.a != null) {
                    EventBridge.postEvent(mapOf("type" to "log", "level" to "D", "tag" to tag, "message" to message))
                }
                if (NativeAdEventMapper.eventSink != null) {
                    // The size event carries the truncated dp height under the same uuid the click
                    // listener was attached for.
                    EventBridge.postEvent(mapOf("type" to "onAdSizeChanged", "adType" to "native", "uuid" to uuid, "height" to height))
                }
            }
            1 -> {
                val holder = arg1 as core.ControllerHolder
                val value = arg2 as String
                val controller = arg3 as core.RequestController
                // The host's session is cast to ViewSession, so any other session type throws here
                // before the name changes.
                val session = holder.host.session as core.ViewSession
                val state = session.state
                // The name is updated whether or not a slot is found.
                session.name = value
                val slot: AdSlot? = controller.findSlot()
                if (slot != null) {
                    val store = state.store
                    val index = controller.index()
                    // A found slot is cached under the controller's index and only then is dirty
                    // raised; when findSlot returns null the cache is left alone, but refresh
                    // still runs.
                    store.slotCache.items.put(index, slot)
                    state.dirty = true
                }
                state.refresh()
            }
            2 -> {
                val writer = arg1 as core.StreamWriter
                val bytes = arg2 as ByteArray
                try {
                    writer.stream.write(bytes)
                } catch (e: Exception) {
                    // Write failures are ignored.
                }
            }
            3 -> {
                val reporter = arg1 as P6.r_2
                val error = arg2 as FlutterError
                // Custom keys are always empty on this path; arg3 is not consulted.
                val map = Collections.emptyMap<String, String>()
                val controller = reporter.h
                // The thread and time are read inside run(), so they describe the thread executing
                // this runnable, not the one that created it.
                val thread = java.lang.Thread.currentThread()
                val currentTimeMillis = java.lang.System.currentTimeMillis()
                val exceptionHandler = controller.n
                // When the controller's n exists and its e flag is set, nothing is recorded and no
                // session lookup happens.
                if (exceptionHandler != null && exceptionHandler.e.get()) {
                    return
                }
                // Integer division truncates milliseconds to whole seconds: 1700000000999 ms
                // becomes 1700000000.
                val timestampSeconds = currentTimeMillis / 1000L
                val sessionId = controller.e()
                // Without an open session the error is dropped after a warning, and the event
                // writer is never touched.
                if (sessionId == null) {
                    android.util.Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    return
                }
                val eventInfo = R6.c_2(sessionId, map, timestampSeconds)
                val eventWriter = controller.m
                val message = "Persisting non-fatal event for session " + sessionId
                // The message is built either way, but only logged when verbose
                // logging is enabled for the tag.
                if (android.util.Log.isLoggable("FirebaseCrashlytics", android.util.Log.VERBOSE)) {
                    android.util.Log.v("FirebaseCrashlytics", message, null)
                }
                // The error goes out with the captured thread, the type string "error" and the
                // event info built from session, empty keys and seconds.
                eventWriter.o(error, thread, "error", eventInfo, false)
            }
            4 -> {
                val group = arg1 as android.view.ViewGroup
                val view = arg2 as android.view.View
                val holder = arg3 as f_2
                // The view's transition on the group is ended before the holder is handed on.
                group.endViewTransition(view)
                holder.c.a.c(holder)
            }
            5 -> {
                val firstOperation = arg1 as E0_2
                val secondOperation = arg2 as E0_2
                // isPop and the shared-element map both come from the handler in arg3.
                val handler = arg3 as o_2
                val inFragment = firstOperation.c
                val outFragment = secondOperation.c
                val isPop = handler.o
                val sharedElements = handler.n
                val transitionImpl = s0_2.a
                // On a pop the callback comes from the second operation's fragment, otherwise from
                // the first; a null callback means nothing happens.
                val callback = if (isPop) outFragment.getEnterTransitionCallback() else inFragment.getEnterTransitionCallback()
                // Keys and values are copied from the same map in its iteration order, so the two
                // lists line up index by index; the third argument is passed as null.
                callback?.onSharedElementEnd(ArrayList(sharedElements.keys), ArrayList(sharedElements.values), null)
            }
            6 -> {
                // arg1 is still cast to z0_2, so a wrong type there throws even though only arg2
                // and arg3 reach the helper.
                val impl = arg1 as z0_2
                val view = arg2 as android.view.View
                val lastInEpicenterRect = arg3 as android.graphics.Rect
                z0_2.j(view, lastInEpicenterRect)
            }
            7 -> {
                // From here on each branch only casts the three arguments and passes them, in the
                // same order, to one static helper on the named type.
                val adView = arg1 as com.applovin.impl.adview.a_2
                val arg2Str = arg2 as String
                val arg3Str = arg3 as String
                com.applovin.impl.adview.a_2.o(adView, arg2Str, arg3Str)
            }
            8 -> {
                com.applovin.impl.e2_2.a(arg1 as com.applovin.impl.e2_2, arg2 as com.applovin.impl.d2_2, arg3 as List<Any>)
            }
            9 -> {
                // Opcodes 9 and 10 take the same f1_2 and listener types but differ in the second
                // argument, a bid list here versus a g1_2 in 10, and in the helper called.
                val map = arg1 as com.applovin.impl.f1_2
                val availableBids = arg2 as List<Any>
                val listener = arg3 as t.r_2
                com.applovin.impl.f1_2.a(map, availableBids, listener)
            }
            10 -> {
                val map = arg1 as com.applovin.impl.f1_2
                val invalidAdUnits = arg2 as com.applovin.impl.g1_2
                val listener = arg3 as t.r_2
                com.applovin.impl.f1_2.b(map, invalidAdUnits, listener)
            }
            11 -> {
                val spotController = arg1 as com.applovin.impl.f4_2
                val specAdUnitId = arg2 as String
                val callback = arg3 as Runnable
                com.applovin.impl.f4_2.d(spotController, specAdUnitId, callback)
            }
            12 -> {
                val spotController = arg1 as com.applovin.impl.f4_2
                val actionToScroll = arg2 as View
                val itemActions = arg3 as MutableList<View>
                com.applovin.impl.f4_2.f(spotController, actionToScroll, itemActions)
            }
            13 -> {
                com.applovin.impl.k7_2.b(arg1 as com.applovin.impl.sdk.k_2, arg2 as String, arg3 as com.applovin.impl.sdk.ad.b_2)
            }
            14 -> {
                com.applovin.impl.l8_2.a(arg1 as com.applovin.impl.l8_2, arg2 as com.applovin.impl.sdk.network.e_2, arg3 as com.applovin.sdk.AppLovinPostbackListener)
            }
            15 -> {
                val adViewImpl = arg1 as com.applovin.impl.mediation.ads.MaxAdViewImpl
                val listener = arg2 as com.applovin.impl.mediation.ads.a_2.a_3
                val adapter = arg3 as com.applovin.impl.i_2
                com.applovin.impl.mediation.ads.MaxAdViewImpl.m(adViewImpl, listener, adapter)
            }
            16 -> {
                // Opcodes 16 and 17 share the b_2 target; 16 passes an error object and an ad to
                // c, while 17 passes a string and a MaxError to b.
                val fullscreenImpl = arg1 as com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2
                val errorCode = arg2 as com.applovin.impl.c3_2
                val ad = arg3 as com.applovin.mediation.MaxAd
                com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2.c(fullscreenImpl, errorCode, ad)
            }
            17 -> {
                val fullscreenImpl = arg1 as com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2
                val errorCode = arg2 as String
                val maxError = arg3 as com.applovin.mediation.MaxError
                com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2.b(fullscreenImpl, errorCode, maxError)
            }
            18 -> {
                val webView = arg1 as android.webkit.WebView
                val url = arg2 as String
                val listener = arg3 as com.applovin.impl.s4_2
                // Unlike its neighbours, this helper belongs to o8_2 rather than to the type of
                // arg1.
                com.applovin.impl.o8_2.b(webView, url, listener)
            }
            19 -> {
                com.applovin.impl.p5_2.e(arg1 as com.applovin.impl.p5_2, arg2 as com.applovin.impl.d5_2, arg3 as com.applovin.impl.c5_2.a_2)
            }
            20 -> {
                val adEventTracker = arg1 as com.applovin.impl.s4_2
                val executor = arg2 as Executor
                val eventListener = arg3 as com.applovin.impl.s4_2.b_2
                com.applovin.impl.s4_2.e(adEventTracker, executor, eventListener)
            }
            21 -> {
                val postbackService = arg1 as com.applovin.impl.sdk.network.b_2
                val postbackTask = arg2 as com.applovin.impl.sdk.network.d_2
                val listener = arg3 as com.applovin.sdk.AppLovinPostbackListener
                com.applovin.impl.sdk.network.b_2.e(postbackService, postbackTask, listener)
            }
            22 -> {
                val sdkContext = arg1 as com.applovin.impl.sdk.k_2
                val bitmap = arg2 as Bitmap
                val imageView = arg3 as ImageView
                com.applovin.impl.sdk.utils.ImageViewUtils.g(sdkContext, bitmap, imageView)
            }
            23 -> {
                val reviewListener = arg1 as com.applovin.mediation.MaxAdReviewListener
                val screen = arg2 as String
                val ad = arg3 as com.applovin.mediation.MaxAd
                // Here too the helper's class, t2_2, differs from every argument's type.
                com.applovin.impl.t2_2.E(reviewListener, screen, ad)
            }
            24 -> {
                val map = arg1 as com.applovin.impl.w1
                val screen = arg2 as com.applovin.impl.b_2
                val config = arg3 as com.applovin.impl.s4_2
                com.applovin.impl.w1.f(map, screen, config)
            }
            25 -> {
                val adFragment = arg1 as com.applovin.impl.z0_2
                val screen = arg2 as com.applovin.impl.v0_2
                val activity = arg3 as Activity
                com.applovin.impl.z0_2.b(adFragment, screen, activity)
            }
            26 -> {
                // The star-projected cast checks only that arg1 is an ObjectRef, not what it
                // holds.
                val objectRef = arg1 as Ref.ObjectRef<*>
                val clientVersion = arg2 as InAppPurchaseUtils.BillingClientVersion
                val context = arg3 as Context
                com.facebook.appevents.iap.InAppPurchaseAutoLogger.a(objectRef, clientVersion, context)
            }
            27 -> {
                val token = arg1 as CancellationToken
                // Because of erasure, these generic casts verify only the raw TaskCompletionSource
                // and Callable classes, not their type arguments.
                val source = arg2 as TaskCompletionSource<Any?>
                val callable = arg3 as Callable<Any?>
                com.facebook.bolts.Task.Companion.a(token, source, callable)
            }
            28 -> {
                val methodHandler = arg1 as CustomTabLoginMethodHandler
                val request = arg2 as LoginClient.Request
                val extras = arg3 as Bundle
                com.facebook.login.CustomTabLoginMethodHandler.a(methodHandler, request, extras)
            }
            else -> {
                // Every opcode other than 0 to 28 lands here; it has the same shape as 28 but with
                // NativeAppLoginMethodHandler.
                val methodHandler = arg1 as NativeAppLoginMethodHandler
                val request = arg2 as LoginClient.Request
                val extras = arg3 as Bundle
                com.facebook.login.NativeAppLoginMethodHandler.a(methodHandler, request, extras)
            }
        }
    }
}
