/*
 * Runs one of many small jobs, picked by an integer task type, against a target object and one
 * argument, so one Runnable class can be posted to handlers and executors in place of many
 * separate lambdas. Each branch of run casts target and argument to the types it expects, so a
 * caller must pair the type code with matching objects or a ClassCastException is thrown. The jobs
 * include answering Flutter method calls, compressing images, forwarding player events, handing
 * over provider values, setting thread priority, completing futures, updating crash-report data,
 * and handling RTSP responses and server requests. The object holds only its three constructor
 * values; each branch works on state held by its target or by static objects it names.
 */
package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.StrictMode
import android.util.Log
import android.util.SparseArray
import app.ads.EventBridge
import app.ads.NativeAdPlatformView
import callbacks.CallbackHolder
import io.flutter.plugin.common.MethodChannel
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.android.gms.internal.ads.jN
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b0_2
import com.google.firebase.components.OptionalProvider
import com.google.firebase.components.LazySet
import com.fluttercandies.flutter_image_compress.core.ResultHandler
import image.codec.ImageEncoder
import compress.logging.CompressLog
import com.fluttercandies.flutter_image_compress.format.FormatRegister
import crash.CrashController
import crash.CrashCore
import com.google.firebase.crashlytics.internal.metadata.KeysMap
import dispatch.ArgumentEvent
import events.Event
import events.EventHandler
import executors.PriorityThreadFactory
import executors.TaskFuture
import androidx.exifinterface.media.ExifInterface
import androidx.core.provider.FontsContractCompat
import hls.MediaPlaylist
import hls.PlaylistRefresher
import hls.TrackerCallback
import hls.tracker.PlaylistBundle
import inject.ProviderHandler
import com.google.firebase.inject.Provider
import io.flutter.plugins.firebase.crashlytics.FlutterError
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import media.base.PlaybackFailure
import media.base.RtspMessageObject
import media.common.MalformedInputException
import media.common.MediaFormat
import media.common.VideoDimensions
import androidx.media3.extractor.SeekMap
import media.player.IndexedPlayerEvent
import media.player.ReuseEvaluation
import media.player.VideoSizeEvent
import media.rtsp.HeaderSet
import media.rtsp.KeepAliveTask
import androidx.media3.exoplayer.rtsp.RtspClient
import media.rtsp.RtspHolder
import media.rtsp.RtspMessageParser
import media.rtsp.RtspRequestInfo
import media.rtsp.SdpParser
import media.rtsp.SessionTiming
import media.rtsp.TrackTimingParser
import media.rtsp.UdpTransportUnsupportedException
import media.PeriodKey
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod
import media.util.Checks
import media.util.MediaUtil
import media.util.ValueConsumer
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import app.facedetect.ResultForwarder
import io.flutter.plugin.common.EventChannel
import support.HeaderListBuilder
import com.google.common.base.Joiner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable
import java.util.regex.Pattern

/**
 * taskType picks the branch in run, and target and argument are the objects that branch casts; all
 * three are fixed at construction, so one instance always does the same job each time it runs.
 */
class TaskRunnable(val taskType: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Builds a type-27 task with the dispatcher as target and the format as argument, so running
     * it stores that format as the player's audio format and sends an analytics event.
     */
    constructor(dispatcher: AudioEventDispatcher?, format: MediaFormat?, evaluation: ReuseEvaluation?) :
        this(27, dispatcher, format)

    /**
     * Codes 0 to 28 each have their own branch; any other code falls to the final branch, which
     * treats target as a MethodChannel.Result.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val dispatcher = target as AudioEventDispatcher
                // Empty block only synchronizes with pending counter updates.
                synchronized(argument as jN) {}
                val listener = dispatcher.listener
                val collector: DefaultAnalyticsCollector = listener.player.analytics
                // The event time comes from the first key of the collector's period queue, so the
                // queue must hold at least one period when this runs.
                collector.sendEvent(collector.eventTimeFor(collector.periodQueue.firstKey as PeriodKey), 1013, IndexedPlayerEvent(25))
            }
            1 -> {
                val holder = target as CallbackHolder
                val config = argument as AudioTrackConfig
                // The dispatcher belongs to the owner of the callback holder, so holder.owner must
                // be an AudioRendererImpl.
                val dispatcher = (holder.owner as AudioRendererImpl).eventDispatcher
                val handler: Handler? = dispatcher.handler
                // With no handler nothing is posted and the config is dropped; with one, a kind-2
                // AudioDispatchTask carrying the config runs later on that handler's thread.
                if (handler != null) {
                    handler.post(AudioDispatchTask(dispatcher, config, 2))
                }
            }
            2 -> (target as MethodChannel.Result).success(argument as ArrayList<*>)
            // Cases 3, 4 and 5 each turn one exception type into a Flutter error with a fixed code
            // and the exception's message as details.
            3 -> {
                (argument as IOException).let { ex ->
                    (target as MethodChannel.Result).error("IO_EXCEPTION", "IOException", ex.message)
                }
            }
            4 -> {
                (argument as GooglePlayServicesNotAvailableException).let { ex ->
                    (target as MethodChannel.Result).error("GPS_NOT_AVAILABLE", "Google Play Services not available", ex.message)
                }
            }
            5 -> {
                (argument as GooglePlayServicesRepairableException).let { ex ->
                    (target as MethodChannel.Result).error("GPS_REPAIRABLE", "Google Play Services repairable exception", ex.message)
                }
            }
            6 -> {
                val task = target as ResultHandler
                val context = argument as Context
                // Arguments arrive as one positional list, so their order is fixed: bytes, min
                // width, min height, quality, rotation, auto-correct flag, format code, keep-EXIF
                // flag and sample size, at indexes 0 to 8.
                val p = task.call.arguments as List<Any?>
                val bytes = p[0] as ByteArray
                val minWidth = p[1] as Int
                val minHeight = p[2] as Int
                val quality = p[3] as Int
                val rotate = p[4] as Int
                val autoCorrectAngle = p[5] as Boolean
                val format = p[6] as Int
                val keepExif = p[7] as Boolean
                val inSampleSize = p[8] as Int
                var exifRotation = 0
                if (autoCorrectAngle) {
                    try {
                        // EXIF rotation is only read when the caller asks for angle correction;
                        // otherwise exifRotation stays 0 and only the requested rotation applies.
                        exifRotation = ExifInterface(ByteArrayInputStream(bytes)).rotationDegrees()
                    } catch (e: Exception) {
                        // Rotation stays 0 when the EXIF data can't be read.
                    }
                }
                val targetWidth: Int
                val targetHeight: Int
                // A 90 or 270 degree EXIF rotation swaps the sides: with min 800 by 600 and EXIF
                // 90, the encoder gets width 600 and height 800, so after rotation the image still
                // meets the requested bounds.
                if (exifRotation != 90 && exifRotation != 270) {
                    targetWidth = minWidth
                    targetHeight = minHeight
                } else {
                    targetWidth = minHeight
                    targetHeight = minWidth
                }
                // The encoder is looked up by the numeric format code in FormatRegister.handlers;
                // a code with no registered encoder replies null.
                val handler = FormatRegister.handlers.get(format) as ImageEncoder?
                if (handler == null) {
                    b0_2.a("No support format.")
                    task.reply(null)
                } else {
                    // The requested rotation and the EXIF rotation add up, so a request for 90 on
                    // an image with EXIF 90 encodes with 180.
                    val totalRotation = rotate + exifRotation
                    val os = ByteArrayOutputStream()
                    // Any failure while encoding replies null instead of bytes; the stack trace is
                    // printed only when CompressLog.showLog is set, and the stream is closed in
                    // every case.
                    try {
                        handler.encodeToStream(context, bytes, os, targetWidth, targetHeight, quality, totalRotation, keepExif, inSampleSize)
                        task.reply(os.toByteArray())
                    } catch (e: Exception) {
                        if (CompressLog.showLog) e.printStackTrace()
                        task.reply(null)
                    } finally {
                        os.close()
                    }
                }
            }
            // A null sink makes this a no-op because of the safe call.
            7 -> {
                (target as EventChannel.EventSink?)?.success(argument)
            }
            8 -> {
                val refresher = target as PlaylistRefresher
                val playlist = argument as MediaPlaylist
                val callbacks = refresher.callbacks
                val uri = playlist.uri
                ((callbacks.owner as TrackerCallback).tracker.bundles.get(uri) as PlaylistBundle).refresh(true)
            }
            9 -> {
                val bundle = target as PlaylistBundle
                val uri = argument as Uri
                // loadPending is cleared before the load starts so that the bundle can schedule
                // another deferred load.
                bundle.loadPending = false
                bundle.loadImmediately(uri)
            }
            10 -> {
                val status = argument as Map<*, *>
                // Every callback gets the same status map, and each runs inside runCatching so
                // that one throwing callback does not stop the others.
                for (callback in target as List<(Map<*, *>) -> Unit>) {
                    val outcome = runCatching { callback(status) }
                    outcome.exceptionOrNull()?.let { ex ->
                        val message = "Deliver initialization result failed: $ex"
                        Log.e("AdmobInitializer", message)
                        // The failure is always written to Logcat, but it is posted through
                        // EventBridge as a log event only when N_2.a is non-null.
                        if (N_2.a != null) {
                            EventBridge.postEvent(mapOf("type" to "log", "level" to "E", "tag" to "AdmobInitializer", "message" to message))
                        }
                    }
                }
            }
            11 -> {
                val view = target as NativeAdPlatformView
                val action = argument as () -> Unit
                // The action is skipped once the view is disposed, so work posted before disposal
                // cannot touch a dead view.
                if (!view.disposed) action()
            }
            12 -> {
                val forwarder = target as ResultForwarder
                val result = argument as ArrayList<*>
                forwarder.result.success(result)
            }
            13 -> {
                val provider = target as OptionalProvider<Any?>
                val value = argument as Provider<Any?>
                // A provider can be filled only once; a second call finds delegate no longer EMPTY
                // and throws before any state changes.
                if (provider.delegate !== OptionalProvider.EMPTY) throw IllegalStateException("provide() can be called only once.")
                val deferred: ProviderHandler<Any?>
                // The handler is taken and cleared and the delegate set under the provider's lock,
                // so a caller waiting on the provider sees either the old handler or the new
                // delegate, never a mix.
                synchronized(provider) {
                    deferred = provider.handler
                    provider.handler = null
                    provider.delegate = value
                }
                // The handler is called after the lock is released, so its code does not run while
                // the provider is locked.
                deferred.handle(value)
            }
            14 -> {
                val lazySet = target as LazySet<Any?>
                val value = argument as Provider<Any?>
                synchronized(lazySet) {
                    // While values is still null the provider is queued unresolved in pending;
                    // once values exists, the provider is resolved right away with get and its
                    // value added.
                    if (lazySet.values == null) {
                        lazySet.pending.add(value)
                    } else {
                        lazySet.values.add(value.get())
                    }
                }
            }
            15 -> {
                ((target as Map.Entry<*, *>).key as EventHandler<Any?>).handle(argument as Event<Any?>)
            }
            16 -> (target as FontsContractCompat.FontRequestCallback).onTypefaceReady(argument as Typeface)
            17 -> {
                val handler = target as RtspHolder
                val response = argument as ImmutableList<String>
                val rtspClient = handler.second as RtspClient
                val messageSender: RtspMessageObject = rtspClient.messageSender
                val pendingRequests: SparseArray<*> = rtspClient.pendingRequests
                val statusLinePattern: Pattern = RtspMessageParser.STATUS_LINE_PATTERN
                // A first line that matches the status-line pattern is a response to one of the
                // client's requests; anything else is handled as a request sent by the server.
                if (statusLinePattern.matcher(response[0]).matches()) {
                    val m = statusLinePattern.matcher(response[0])
                    Checks.checkArgument(m.matches())
                    val rtspStatusCode = m.group(1)!!.toInt()
                    // The first empty line divides headers from body: for ["RTSP/1.0 200 OK",
                    // "CSeq: 3", "", "v=0"] the index is 2, the headers are ["CSeq: 3"], the body
                    // is "v=0" and cseq is 3.
                    val separatorIndex = response.indexOf("")
                    Checks.checkArgument(separatorIndex > 0)
                    val responseHeaders = response.subList(1, separatorIndex)
                    val headerBuilder = HeaderListBuilder(15, false)
                    headerBuilder.addAll(responseHeaders)
                    val responseHeader = HeaderSet(headerBuilder)
                    val messageBody = Joiner.on(RtspMessageParser.CRLF).join(response.subList(separatorIndex + 1, response.size))
                    // CSeq must be present and numeric; it is parsed outside the try below, so a
                    // missing or bad value is not turned into a PlaybackFailure.
                    val cseq = responseHeader.get("CSeq")!!.toInt()
                    val sessionListener = rtspClient.sessionListener
                    // A response whose CSeq matches no pending request is ignored; a match is
                    // removed first, so each request is answered only once.
                    val originalRequest = pendingRequests.get(cseq) as RtspRequestInfo?
                    if (originalRequest != null) {
                        pendingRequests.remove(cseq)
                        val method = originalRequest.method
                        // Errors thrown while handling, including IllegalArgumentException from
                        // argument checks and number parsing, are caught below and sent to
                        // dispatchError as PlaybackFailure.
                        try {
                            when (rtspStatusCode) {
                                200 -> {
                                    when (method) {
                                        1, 3, 7, 8, 9, 11, 12 -> {
                                            // Nothing more to do for these methods.
                                        }
                                        2 -> { // DESCRIBE
                                            // The SDP body is parsed and passed to the holder
                                            // together with the response headers.
                                            handler.onDescribeResponse(RtspHolder(1, responseHeader, SdpParser.parse(messageBody)))
                                        }
                                        4 -> { // OPTIONS
                                            val supportedMethods = ImmutableList.copyOf(RtspMessageParser.parsePublicHeader(responseHeader.get("Public")))
                                            // Once PLAY has scheduled a keep-alive task, OPTIONS
                                            // responses cause nothing more; before that, an
                                            // OPTIONS response leads to DESCRIBE.
                                            if (rtspClient.keepAliveTask == null) {
                                                // An empty Public list counts as support for
                                                // everything, so DESCRIBE is refused only when the
                                                // server lists methods and method 2 is not among
                                                // them.
                                                if (!supportedMethods.isEmpty() && !supportedMethods.contains(2)) {
                                                    sessionListener.onFailure("DESCRIBE not supported.", null)
                                                } else {
                                                    val contentBase = rtspClient.uri
                                                    val sessionId = rtspClient.sessionId
                                                    // DESCRIBE goes to the client's current URI with the
                                                    // current session id and asks for an SDP body.
                                                    messageSender.send(messageSender.buildRequest(2, sessionId, ImmutableMap.of("Accept", "application/sdp"), contentBase))
                                                }
                                            }
                                        }
                                        5 -> { // PAUSE
                                            handler.onPauseResponse()
                                        }
                                        6 -> { // PLAY
                                            val range = responseHeader.get("Range")
                                            // Without a Range header the start time comes from
                                            // SessionTiming.DEFAULT.
                                            val rangeParser = if (range == null) SessionTiming.DEFAULT else SessionTiming.parse(range)

                                            // A missing or malformed RTP-Info header gives an
                                            // empty track-timing list, so PLAY still succeeds
                                            // without per-track timing.
                                            val trackTimings = try {
                                                val rtpInfo = responseHeader.get("RTP-Info")
                                                if (rtpInfo == null) {
                                                    ImmutableList.of<Any>()
                                                } else {
                                                    TrackTimingParser.parse(rtspClient.uri, rtpInfo)
                                                }
                                            } catch (ignored: MalformedInputException) {
                                                ImmutableList.of<Any>()
                                            }
                                            val trackTimingList = ImmutableList.copyOf(trackTimings)

                                            val serverSessionState = rtspClient.state
                                            // PLAY is accepted only in state 1 or 2, and
                                            // afterwards the state is always 2.
                                            Checks.checkState(serverSessionState == 1 || serverSessionState == 2)
                                            rtspClient.state = 2

                                            // Schedule keep alive timer.
                                            if (rtspClient.keepAliveTask == null) {
                                                // Keep-alive fires at half the session timeout, so a
                                                // 60000 ms timeout posts the task after 30000 ms;
                                                // the null check schedules it only once per client.
                                                val delayMs = rtspClient.sessionTimeoutMs / 2L
                                                val keepAliveTask = KeepAliveTask(rtspClient, delayMs)
                                                rtspClient.keepAliveTask = keepAliveTask
                                                // started guards against posting the same task
                                                // twice.
                                                if (!keepAliveTask.started) {
                                                    keepAliveTask.started = true
                                                    keepAliveTask.handler.postDelayed(keepAliveTask, delayMs)
                                                }
                                            }

                                            rtspClient.pendingSeekPositionUs = -9223372036854775807L
                                            // The range start in milliseconds is converted to
                                            // microseconds before the playback listener is told
                                            // that playback started, together with the track
                                            // timings.
                                            rtspClient.playbackListener.onPlaybackStarted(MediaUtil.msToUs(rangeParser.startTimeMs), trackTimingList)
                                        }
                                        10 -> { // SETUP
                                            val sessionHeader = responseHeader.get("Session")
                                            val transportHeader = responseHeader.get("Transport")
                                            // Both Session and Transport are needed; a missing one
                                            // throws MalformedInputException, which the catch
                                            // below turns into a PlaybackFailure.
                                            if (sessionHeader == null || transportHeader == null) {
                                                throw MalformedInputException.forMalformedManifest("Missing mandatory session or transport header", null)
                                            }
                                            val session = RtspMessageParser.parseSessionHeader(sessionHeader)
                                            // SETUP is rejected in state -1; otherwise the state
                                            // becomes 1 and the session id and timeout from the
                                            // Session header are stored before the next setup step
                                            // starts.
                                            Checks.checkState(rtspClient.state != -1)
                                            rtspClient.state = 1
                                            rtspClient.sessionId = session.sessionId
                                            rtspClient.sessionTimeoutMs = session.timeoutMs
                                            rtspClient.continueSetup()
                                        }
                                        else -> {
                                            // A 200 for a method code outside the listed ones
                                            // throws IllegalStateException, which the catches
                                            // below do not handle.
                                            throw IllegalStateException()
                                        }
                                    }
                                }
                                401 -> {
                                    // Authentication is tried only once, and only when user info
                                    // is known; a second 401, or one without credentials, becomes
                                    // a playback error.
                                    if (rtspClient.userInfo != null && !rtspClient.receivedAuthorizationRequest) {
                                        val wwwAuthenticateList = responseHeader.headerMap.get(HeaderSet.normalizeName("WWW-Authenticate"))
                                        if (wwwAuthenticateList.isEmpty()) {
                                            throw MalformedInputException.forMalformedManifest("Missing WWW-Authenticate header in a 401 response.", null)
                                        }

                                        var i = 0
                                        // Headers are parsed in order and the loop stops at the
                                        // first with mechanism 2; if none has it, the last header
                                        // parsed stays in authenticationInfo.
                                        while (i < wwwAuthenticateList.size) {
                                            rtspClient.authenticationInfo = RtspMessageParser.parseWwwAuthenticateHeader(wwwAuthenticateList.get(i) as String)
                                            if (rtspClient.authenticationInfo.mechanism == 2) {
                                                break
                                            }
                                            i++
                                        }
                                        // The last request is sent again, now with authentication
                                        // info, and the flag set after it sends any later 401 to
                                        // the error branch.
                                        messageSender.retryLastRequest()
                                        rtspClient.receivedAuthorizationRequest = true
                                    } else {
                                        RtspClient.dispatchError(rtspClient, PlaybackFailure(RtspMessageParser.toMethodString(method) + " " + rtspStatusCode))
                                    }
                                }
                                461 -> { // Unsupported Transport
                                    val message = RtspMessageParser.toMethodString(method) + " " + rtspStatusCode
                                    val transport = originalRequest.headers.get("Transport")!!
                                    // A 461 for SETUP (code 10) whose Transport has no "TCP", such
                                    // as "RTP/AVP;unicast", raises
                                    // UdpTransportUnsupportedException; every other 461 gives a
                                    // plain PlaybackFailure.
                                    val exception = if (method == 10 && !transport.contains("TCP")) {
                                        UdpTransportUnsupportedException(message)
                                    } else {
                                        PlaybackFailure(message)
                                    }
                                    RtspClient.dispatchError(rtspClient, exception)
                                }
                                301, 302 -> { // Redirect
                                    // A redirect moves the state back to 0 unless it is -1.
                                    if (rtspClient.state != -1) {
                                        rtspClient.state = 0
                                    }
                                    val location = responseHeader.get("Location")
                                    if (location == null) {
                                        sessionListener.onFailure("Redirection without new location.", null)
                                    } else {
                                        val uri = Uri.parse(location)
                                        // User info is stripped from the new URI and kept apart,
                                        // then DESCRIBE is sent to the new location with the
                                        // current session id.
                                        rtspClient.uri = RtspMessageParser.removeUserInfo(uri)
                                        rtspClient.userInfo = RtspMessageParser.parseUserInfo(uri)
                                        val contentBase = rtspClient.uri
                                        val sessionId = rtspClient.sessionId
                                        messageSender.send(messageSender.buildRequest(2, sessionId, ImmutableMap.of("Accept", "application/sdp"), contentBase))
                                    }
                                }
                                else -> {
                                    // Other status codes fail playback with a message made of the
                                    // method name and the code.
                                    RtspClient.dispatchError(rtspClient, PlaybackFailure(RtspMessageParser.toMethodString(method) + " " + rtspStatusCode))
                                }
                            }
                        } catch (e: MalformedInputException) {
                            RtspClient.dispatchError(rtspClient, PlaybackFailure(e))
                        } catch (e: IllegalArgumentException) {
                            RtspClient.dispatchError(rtspClient, PlaybackFailure(e))
                        }
                    }
                } else {
                    // Requests sent by the server are answered with 405 Method Not Allowed.
                    val m = RtspMessageParser.REQUEST_LINE_PATTERN.matcher(response[0])
                    // The request line must match the request pattern; the method name and request
                    // URI are parsed from it.
                    Checks.checkArgument(m.matches())
                    val methodName = m.group(1)!!
                    RtspMessageParser.parseMethodString(methodName)
                    val requestUriString = m.group(2)!!
                    Uri.parse(requestUriString)
                    // Headers and body are split at the first empty line in the same way as for
                    // responses, and the request's CSeq is read from the headers.
                    val separatorIndex = response.indexOf("")
                    Checks.checkArgument(separatorIndex > 0)
                    val requestHeaders = response.subList(1, separatorIndex)
                    val headerBuilder = HeaderListBuilder(15, false)
                    headerBuilder.addAll(requestHeaders)
                    val rtspRequest = HeaderSet(headerBuilder)
                    Joiner.on(RtspMessageParser.CRLF).join(response.subList(separatorIndex + 1, response.size))
                    var cseq = rtspRequest.get("CSeq")!!.toInt()
                    val client = messageSender.payload as RtspClient
                    // The reply always has status 405 and an empty body, and it echoes the
                    // request's CSeq with the client's user agent and session id.
                    val reply = RtspMessageObject(405, HeaderSet(HeaderListBuilder(client.userAgent, client.sessionId, cseq)), "")
                    val replyHeaders = reply.headers as HeaderSet
                    val status = reply.number
                    Checks.checkArgument(replyHeaders.get("CSeq") != null)
                    val lines = ImmutableList.builderWithExpectedSize<String>(4)
                    // The status picks the reason phrase of the status line; a status missing from
                    // this table throws IllegalArgumentException.
                    val reason = when (status) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    lines.add("RTSP/1.0 " + status + " " + reason)
                    val headerMap = replyHeaders.headerMap
                    // Each header name yields one "name: value" line per value, formatted with
                    // Locale.US so the text does not depend on the device locale.
                    val iterator = headerMap.map.keySet().unmodifiableIterator()
                    while (iterator.hasNext()) {
                        val name = iterator.next() as String
                        val values = headerMap.get(name)
                        for (i in 0 until values.size) {
                            lines.add(String.format(Locale.US, "%s: %s", name, values.get(i)))
                        }
                    }
                    // An empty line ends the headers and the body follows, making the message
                    // status line, headers, blank line, body.
                    lines.add("")
                    lines.add(reply.payload as String)
                    val message = lines.build()
                    client.messageChannel.send(message)
                    // The next outgoing CSeq must exceed the one the server used: with a last
                    // number of 5 and a server CSeq of 7, the number becomes max(5, 8) = 8.
                    val lastSequence = messageSender.number
                    cseq++
                    messageSender.number = Math.max(lastSequence, cseq)
                }
            }
            18 -> {
                val factory = target as PriorityThreadFactory
                val runnable = argument as Runnable
                // The priority and policy apply to the thread that runs this task, and they are
                // set before runnable runs.
                android.os.Process.setThreadPriority(factory.priority)

                val threadPolicy = factory.threadPolicy
                // A StrictMode policy is applied only when the factory has one; otherwise the
                // thread keeps its current policy.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            19 -> {
                val callable = target as Callable<*>
                val out = (argument as FutureHolder).future as TaskFuture<Any?>
                try {
                    // The future gets either the callable's result or the exception it threw, so
                    // the caller waiting on it always gets an outcome for any Exception.
                    out.set(callable.call())
                } catch (e: Exception) {
                    out.setException(e)
                }
            }
            20 -> (target as MethodChannel.Result).success(argument as LinkedHashMap<*, *>)
            21 -> (target as ValueConsumer<Any?>).accept(argument)
            22 -> (target as ProgressiveMediaPeriod).onSeekMap(argument as SeekMap)
            // The flag is applied with the value false.
            23 -> (target as CrashController).applyFlag(argument as String, false)
            24 -> {
                val core = target as CrashCore
                val userId = argument as String
                val metadata = core.controller.metadata
                // The user id is cleaned by KeysMap.sanitize with 1024 before it is compared and
                // stored.
                val sanitized = KeysMap.sanitize(1024, userId)
                val userIdRef = metadata.userIdRef
                synchronized(userIdRef) {
                    val current = userIdRef.reference
                    // An unchanged id returns from run at once, so no disk write is queued; the
                    // compare and set happen under the reference's lock.
                    if (sanitized == current) {
                        return
                    }
                    userIdRef.set(sanitized, true)
                }
                // The disk write is queued after the lock is released, on the metadata's
                // disk-writer worker.
                metadata.workers.diskWriter.submit(IndexedTask(metadata, 11))
            }
            25 -> {
                val core = target as CrashCore
                val error = argument as FlutterError
                val controller = core.controller
                val counter = core.counter
                // The current counts of recorded and dropped exceptions are written as internal
                // keys before the error is handled, so the report carries them.
                controller.setInternalKey("com.crashlytics.on-demand.recorded-exceptions", Integer.toString(counter.first.get()))
                controller.setInternalKey("com.crashlytics.on-demand.dropped-exceptions", Integer.toString(counter.second.get()))
                val thread = Thread.currentThread()
                val settings = controller.settingsSource
                // Without a settings source the error is not handled and only a warning is logged.
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "settingsProvider not set", null)
                } else {
                    // The error is handled on the calling thread with the current settings and
                    // true passed as the last argument.
                    controller.handleException(settings, thread, error, true)
                }
            }
            26 -> {
                val dispatcher = target as AudioEventDispatcher
                val bounds = argument as VideoDimensions
                val player = dispatcher.listener.player
                // The player keeps the new size before the event is sent, so listeners that read
                // the player see the new value.
                player.videoSize = bounds
                // 25: video size changed
                player.listeners.sendEvent(25, VideoSizeEvent(bounds))
            }
            27 -> {
                val dispatcher = target as AudioEventDispatcher
                val format = argument as MediaFormat
                val player = dispatcher.listener.player
                // The format is stored before the analytics event is sent, using the collector's
                // reading event time.
                player.audioFormat = format
                val collector = player.analytics
                collector.sendEvent(collector.readingEventTime(), 1017, IndexedPlayerEvent(27))
            }
            28 -> {
                val dispatcher = target as AudioEventDispatcher
                val counters = argument as jN
                // Empty block only synchronizes with pending counter updates.
                synchronized(counters) {}
                val player = dispatcher.listener.player
                val collector = player.analytics
                // The event carries the same event time it is sent with, plus the counters object.
                val eventTime = collector.eventTimeFor(collector.periodQueue.firstKey as PeriodKey)
                collector.sendEvent(eventTime, 1020, ArgumentEvent(eventTime, counters, 17))
                // The audio format is cleared only after the event is sent.
                player.audioFormat = null
            }
            else -> {
                val result = target as MethodChannel.Result
                // An IllegalStateException from success is caught and dropped, so the runnable
                // still ends normally.
                try { result.success(argument) } catch (e: IllegalStateException) {}
            }
        }
    }

}
