/*
 * Collects what a Flutter MethodChannel handler replies, so tests can compare replies with plain
 * lists. It also offers helpers that start MainActivity and send it a call the way Dart would.
 * Each reply is stored in arrival order as a list whose first item names the kind of reply.
 */
package com.example.chatbot

import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Records the replies a channel call gets, as [kind, values...]. */
class RecordingResult : MethodChannel.Result {
    /**
     * One entry per reply, so a handler that answers twice leaves two entries.
     */
    val replies = mutableListOf<List<Any?>>()

    override fun success(result: Any?) {
        replies += listOf("success", result)
    }

    override fun error(code: String?, message: String?, details: Any?) {
        replies += listOf("error", code, message, details)
    }

    override fun notImplemented() {
        replies += listOf("notImplemented")
    }

    /** Idles the main looper until the one reply arrives (worker threads reply later). */
    fun await(): List<Any?> {
        // Waits at most ten seconds, idling the main looper and sleeping 5 ms each round, for
        // replies posted from other threads.
        val end = System.currentTimeMillis() + 10_000
        while (replies.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // single() throws if no reply arrived in time or if more than one did.
        return replies.single()
    }
}

/**
 * setup() takes the activity through create, start and resume, while several tests call only
 * create().
 */
fun startHost(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Sends a method call the way Dart does: to the handler registered on the engine's messenger. */
fun MainActivity.call(channel: String, method: String, args: Any? = null): RecordingResult =
    RecordingResult().also { flutterEngine!!.dartExecutor.binaryMessenger.handlerFor(channel).onMethodCall(MethodCall(method, args), it) }
