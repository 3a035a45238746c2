/*
 * Flutter plugin that exposes a method channel for creating, controlling and disposing players
 * held in playerManager.playerMap, keyed by an integer id. createPlayer hands out the id that
 * every other player call takes. onAttachedToEngine must run first, since it fills the lateinit
 * fields and passes the same playerManager, wrapped in e_2, to the platform view registry. While
 * an activity is attached, an ActivityLifecycleObserver reading playerManager is registered on its
 * application. Thumbnail extraction runs on a background executor.
 */
package video.player

import B0.m
import C0.t_2
import Fa.e_2
import O0.v_2
import W0.s_2
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.impl.sdk.z_2
import g6.m0_2
import io.flutter.plugin.platform.n_2
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.Executors
import r0.C_2
import r0.u_2
import y0.B_2
import y0.V_2
import y0.i_2
import y0.l

class VideoPlayerPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

    companion object {
        /**
         * Lives in the companion, so all plugin instances share one worker thread and extraction
         * jobs run one at a time in submission order.
         */
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    private lateinit var context: Context
    private lateinit var channel: MethodChannel
    /**
     * Public because ActivityLifecycleObserver reads playerMap and pausedPlayerIds through it.
     * Reading it before onAttachedToEngine throws UninitializedPropertyAccessException.
     */
    lateinit var playerManager: m
    /**
     * Created in onAttachedToEngine but only copied into VideoEventSink.channel when a method call
     * arrives.
     */
    private var eventChannel: MethodChannel? = null

    private lateinit var videoEventSink: VideoEventSink

    /**
     * Kept weakly so the plugin does not hold the activity alive. Detach uses it to reach the
     * application for unregistering.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var lifecycleCallbacks: ActivityLifecycleObserver? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityRef = binding.activity?.let { WeakReference(it) }
        // The observer gets its own weak reference to the same activity, which it uses to filter
        // callbacks.
        lifecycleCallbacks = ActivityLifecycleObserver(WeakReference(binding.activity), this@VideoPlayerPlugin)
        // Application-level registration delivers callbacks for every activity of the app, which
        // is why the observer compares activities.
        binding.activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "com.light.iher_video_helper/methods").also {
            it.setMethodCallHandler(this)
        }
        playerManager = m(27, 0.toByte())
        (binding.platformViewRegistry as n_2).h(
            "com.light.iher_video_helper/native_video_view",
            e_2(playerManager)
        )

        eventChannel = MethodChannel(binding.binaryMessenger, "com.light.iher_video_helper/events")
        videoEventSink = VideoEventSink()
    }

    override fun onDetachedFromActivity() {
        lifecycleCallbacks?.let {
            // Unregistering needs the activity to still be reachable. If it is gone, the null-safe
            // chain skips the call, while both fields are still reset below.
            activityRef?.get()?.application?.unregisterActivityLifecycleCallbacks(it)
        }
        lifecycleCallbacks = null
        activityRef = null
    }

    /**
     * Same teardown as onDetachedFromActivity. onReattachedToActivityForConfigChanges registers a
     * new observer afterwards.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        lifecycleCallbacks?.let {
            activityRef?.get()?.application?.unregisterActivityLifecycleCallbacks(it)
        }
        lifecycleCallbacks = null
        activityRef = null
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // The handler is removed first so no call can reach a player while the map is being torn
        // down.
        channel.setMethodCallHandler(null)
        // The static channel stays null until onMethodCall sets it again.
        VideoEventSink.channel = null
        playerManager.apply {
            for ((_, wrapper) in playerMap) {
                // A pending positionUpdater is removed from the wrapper's handler before the
                // player gets g0 and f0. This is the same sequence disposePlayer uses.
                wrapper.positionUpdater?.let { updater ->
                    wrapper.handler.removeCallbacks(updater)
                    wrapper.positionUpdater = null
                }
                wrapper.player.apply {
                    g0(wrapper.playerListener)
                    f0()
                }
            }
            // Cleared only after the loop, because removing entries while iterating the map would
            // break the iteration.
            playerMap.clear()
        }
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Runs on every call, so VideoEventSink.channel stays null from attach until the first
        // incoming method call.
        eventChannel?.let { channel ->
            VideoEventSink.channel = channel
            Log.d("VideoEventSink", "Events push channel updated")
        }

        // A null method name becomes "" and falls through to notImplemented.
        when (call.method ?: "") {
            "play" -> {
                val playerId = call.argument<Int>("playerId")
                if (playerId != null) {
                    // An unknown id is not an error: the lookup yields null, nothing happens, and
                    // success is still returned.
                    playerManager.playerMap[playerId]?.let { wrapper ->
                        wrapper.player.l0(true)
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId", null)
                }
            }
            "pause" -> {
                val playerId = call.argument<Int>("playerId")
                if (playerId != null) {
                    playerManager.playerMap[playerId]?.let { wrapper ->
                        wrapper.player.l0(false)
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId", null)
                }
            }
            "stop" -> {
                val playerId = call.argument<Int>("playerId")
                if (playerId != null) {
                    playerManager.playerMap[playerId]?.let { wrapper ->
                        val player = wrapper.player
                        // Stops the player and removes every media item from its playlist
                        val holders = player.o
                        player.r0()
                        player.x0()
                        val size = holders.size
                        // Math.min with Int.MAX_VALUE always equals size, so removeCount is the
                        // whole list length. For example, 3 holders give removeCount 3.
                        val removeCount = Math.min(Int.MAX_VALUE, size)
                        // With an empty list the block is skipped and only the seek at the end
                        // runs.
                        if (size > 0 && removeCount != 0) {
                            // Index, position and timeline are captured before any removal,
                            // because the branches below compare old against new.
                            val oldInfo = player.f0
                            val oldIndex = player.V(oldInfo)
                            val oldPositionMs = player.O(oldInfo)
                            val oldTimeline = oldInfo.a
                            val oldSize = holders.size
                            player.E++
                            for (index in removeCount - 1 downTo 0) {
                                holders.removeAt(index)
                            }
                            player.I = player.I.c(0, removeCount)
                            val newTimeline = V_2(holders, player.I)
                            // Picks the new playback position for the shrunk timeline
                            val pair = if (!oldTimeline.p() && !newTimeline.p()) {
                                val periodPair = oldTimeline.i(
                                    player.a,
                                    player.n,
                                    oldIndex,
                                    u0.q_2.K(oldPositionMs)
                                )
                                val periodUid = periodPair.first
                                // Only when newTimeline.b returns -1 for the old period uid is
                                // B_2.K asked for a replacement index. Otherwise the old
                                // periodPair is used unchanged.
                                if (newTimeline.b(periodUid) == -1) {
                                    val newIndex = B_2.K(
                                        player.a,
                                        player.n,
                                        player.C,
                                        player.D,
                                        periodUid,
                                        oldTimeline,
                                        newTimeline
                                    )
                                    if (newIndex != -1) {
                                        val window = player.a
                                        newTimeline.m(newIndex, window, 0L)
                                        player.c0(newTimeline, newIndex, u0.q_2.W(window.l))
                                    } else {
                                        // Same -1 and -9223372036854775807L pair as the
                                        // becameEmpty case below.
                                        player.c0(newTimeline, -1, -9223372036854775807L)
                                    }
                                } else {
                                    periodPair
                                }
                            } else {
                                // True only when oldTimeline.p() is false and newTimeline.p() is
                                // true. Then the index and position are replaced; otherwise the
                                // old ones are kept.
                                val becameEmpty = !oldTimeline.p() && newTimeline.p()
                                player.c0(
                                    newTimeline,
                                    if (becameEmpty) -1 else oldIndex,
                                    if (becameEmpty) -9223372036854775807L else oldPositionMs
                                )
                            }
                            var newInfo = player.b0(oldInfo, newTimeline, pair)
                            val state = newInfo.e
                            // Switches to the ended state (4) once the current item was removed
                            if (state != 1 && state != 4 && removeCount > 0 && removeCount == oldSize &&
                                oldIndex >= newInfo.a.o()
                            ) {
                                newInfo = newInfo.g(4)
                            }
                            val internalPlayer = player.k
                            val shuffleOrder = player.I
                            val internalHandler = internalPlayer.i
                            val message = u0.o_2.b()
                            message.a = internalHandler.a.obtainMessage(20, 0, removeCount, shuffleOrder)
                            message.b()
                            // The third argument compares against player.f0 before v0 runs, so it
                            // reflects whether b.a changed from the current info.
                            player.v0(
                                newInfo,
                                0,
                                !newInfo.b.a.equals(player.f0.b.a),
                                4,
                                player.T(newInfo),
                                -1,
                                false
                            )
                        }
                        // Runs whether or not anything was removed: position 0 in the index
                        // returned by R().
                        player.C(0L, player.R(), false)
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId", null)
                }
            }
            "seek" -> {
                val playerId = call.argument<Int>("playerId")
                val positionMs = call.argument<Int>("positionMs")
                if (playerId != null && positionMs != null) {
                    playerManager.playerMap[playerId]?.let { wrapper ->
                        val player = wrapper.player
                        // positionMs arrives from Dart as an Int and is widened to Long. It uses
                        // the same C call and R() index as stop.
                        player.C(positionMs.toLong(), player.R(), false)
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId or positionMs", null)
                }
            }
            "setLoop" -> {
                val playerId = call.argument<Int>("playerId")
                val loop = call.argument<Boolean>("loop")
                if (playerId != null && loop != null) {
                    playerManager.playerMap[playerId]?.let { wrapper ->
                        wrapper.player.n0(if (loop) 1 else 0)
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId or loop", null)
                }
            }
            "setVolume" -> {
                val playerId = call.argument<Int>("playerId")
                val volume = call.argument<Double>("volume")
                if (playerId != null && volume != null) {
                    playerManager.playerMap[playerId]?.let { wrapper ->
                        wrapper.player.q0(volume.toFloat())
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId or volume", null)
                }
            }
            "setPlaybackSpeed" -> {
                val playerId = call.argument<Int>("playerId")
                val speed = call.argument<Double>("speed")
                if (playerId != null && speed != null) {
                    playerManager.playerMap[playerId]?.let { wrapper ->
                        val player = wrapper.player
                        // x0 runs before f0 is read. Only the first value of C_2 is replaced:
                        // speed 1.5 gives C_2(1.5f, parameters.b), with b kept from the current
                        // f0.o.
                        player.x0()
                        val parameters = player.f0.o
                        player.m0(C_2(speed.toFloat(), parameters.b))
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId or speed", null)
                }
            }
            "disposePlayer" -> {
                val playerId = call.argument<Int>("playerId")
                if (playerId != null) {
                    // Removing first means the id is gone from the map even before teardown.
                    // Unknown ids still get success.
                    playerManager.playerMap.remove(playerId)?.let { wrapper ->
                        wrapper.positionUpdater?.let { updater ->
                            wrapper.handler.removeCallbacks(updater)
                            wrapper.positionUpdater = null
                        }
                        wrapper.player.apply {
                            g0(wrapper.playerListener)
                            f0()
                        }
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId", null)
                }
            }
            "createPlayer" -> {
                // Ids are never reused after disposePlayer. Numbering continues from whatever m's
                // constructor set.
                val playerId = playerManager.nextPlayerId
                playerManager.nextPlayerId = playerId + 1
                // Validates the buffer durations used for the load control below
                i_2.a(1000, "bufferForPlaybackMs", 0, "0")
                i_2.a(2000, "bufferForPlaybackAfterRebufferMs", 0, "0")
                i_2.a(2000, "minBufferMs", 1000, "bufferForPlaybackMs")
                i_2.a(2000, "minBufferMs", 2000, "bufferForPlaybackAfterRebufferMs")
                // These literals repeat the ones passed to i_2 on the next line. Changing a buffer
                // value means changing it in both places.
                i_2.a(8000, "maxBufferMs", 2000, "minBufferMs")
                val loadControl = i_2(S0.e_2(), 2000, 8000, 1000, 2000, 4194304, false, 0)
                val builder = l(context)
                u0.i_2.h(!builder.r)
                builder.f = v_2(loadControl, 1)
                val player = builder.a()
                // The wrapper shares the plugin's single videoEventSink. The returned id is the
                // key for all later calls.
                playerManager.playerMap[playerId] = PlayerWrapper(player, playerId, videoEventSink)
                result.success(playerId)
            }
            "setSource" -> {
                val playerId = call.argument<Int>("playerId")
                val sourceType = call.argument<String>("sourceType")
                val source = call.argument<String>("source")
                if (playerId != null && sourceType != null && source != null) {
                    val uri = when (sourceType) {
                        "asset" -> "asset:///flutter_assets/$source"
                        "file" -> Uri.fromFile(File(source)).toString()
                        else -> source
                    }
                    playerManager.playerMap[playerId]?.let { wrapper ->
                        val player = wrapper.player
                        // Reset so this flag starts over for the new source.
                        wrapper.firstFrameSent = false
                        // Builds a media item for the uri
                        val parsedUri = Uri.parse(uri)
                        val clipping = s_2()
                        val emptyList = Collections.EMPTY_LIST
                        val emptySubtitles = m0_2.e
                        val liveConfiguration = t_2()
                        val requestMetadata = r0.s_2.a
                        val localConfiguration = if (parsedUri != null) {
                            r0.r_2(parsedUri, null, null, emptyList, emptySubtitles, null, -9223372036854775807L)
                        } else {
                            null
                        }
                        val mediaItem = u_2(
                            "",
                            r0.p_2(clipping),
                            localConfiguration,
                            r0.q_2(liveConfiguration),
                            r0.w_2.B,
                            requestMetadata
                        )
                        // Calls F with the new item, then e0, on the existing player. An unknown
                        // id still returns success.
                        player.F(mediaItem)
                        player.e0()
                    }
                    result.success(null)
                } else {
                    result.error("INVALID_ARGS", "Missing playerId, sourceType, or source", null)
                }
            }
            "extractThumbnail" -> {
                val path = call.argument<String>("path")
                // A missing quality falls back to 50.
                val quality = call.argument<Int>("quality") ?: 50
                val outputPath = call.argument<String>("outputPath")

                if (path != null && outputPath != null) {
                    // result goes to the z_2 task, so the reply is sent from that job, not from
                    // this method.
                    executor.execute(z_2(path, outputPath, quality, result))
                } else {
                    result.error("INVALID_ARGS", "Missing path or outputPath", null)
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Mirrors onAttachedToActivity, registering a new observer for the recreated activity.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityRef = binding.activity?.let { WeakReference(it) }
        lifecycleCallbacks =
            ActivityLifecycleObserver(WeakReference(binding.activity), this@VideoPlayerPlugin)
        binding.activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
