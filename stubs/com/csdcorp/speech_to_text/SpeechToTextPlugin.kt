// Stand-in for speech_to_text (com.csdcorp.speech_to_text.SpeechToTextPlugin): called members only.
package com.csdcorp.speech_to_text

import android.content.Context
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.util.Log
import io.flutter.plugin.common.MethodChannel

/** The plug-in's recogniser state; listener callbacks are recorded by name. */
class SpeechToTextPlugin(
    @JvmField val context: Context?,
    @JvmField val intentLookup: Boolean,
    @JvmField var result: MethodChannel.Result?,
) : RecognitionListener {
    @JvmField var recognizer: SpeechRecognizer? = null
    @JvmField var channel: MethodChannel? = null
    @JvmField val events = mutableListOf<String>()

    fun debugLog(msg: String) {
        Log.d("SpeechToTextPlugin", msg)
    }

    /**
     * Callbacks here only record their name in events; the plug-in sends status, sound level,
     * errors and results to Dart over its channel.
     */
    override fun onReadyForSpeech(params: Bundle?) { events.add("readyForSpeech") }
    override fun onBeginningOfSpeech() { events.add("beginningOfSpeech") }
    override fun onRmsChanged(rmsdB: Float) { events.add("rmsChanged") }
    override fun onBufferReceived(buffer: ByteArray?) { events.add("bufferReceived") }
    override fun onEndOfSpeech() { events.add("endOfSpeech") }
    override fun onError(error: Int) { events.add("error") }
    override fun onResults(results: Bundle?) { events.add("results") }
    override fun onPartialResults(partialResults: Bundle?) { events.add("partialResults") }
    override fun onEvent(eventType: Int, params: Bundle?) { events.add("event") }
}
