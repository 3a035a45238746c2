/*
 * Gathers unrelated callbacks for native ads, crash reports, media extraction, executors and JSON
 * parsing behind one class, with the integer kind choosing what each interface method does. Every
 * method switches on kind, and any kind that a method does not list takes that method's else
 * branch. Native-ad loads are recorded in NativeAdEventMapper's two maps and forwarded through
 * EventBridge. The static helpers wrap bitmap decoding and report ad inspector errors.
 */
package app.dispatch

import app.ads.EventBridge
import app.ads.NativeAdEventMapper
import ads.PaidEventListener

import com.google.android.gms.ads.AdInspectorError

import adsbridge.PaidEventListenerAdapter

import z4.i_2 as AdLog

import androidx.media3.datasource.BitmapUtil

import com.google.common.collect.ImmutableList

import androidx.media3.common.util.TimestampAdjuster
import media.util.ValueConsumer

import components.ComponentCollector
import components.DependencyContainer
import components.DependencyFactory

import config.ConfigSource

import crashreport.BuildIdInfo
import crashreport.FileEntry

import com.google.firebase.concurrent.UiExecutor

import extractor.Extractor
import extractor.ExtractorFactory

import formats.Ac3Extractor
import formats.Ac4Extractor
import formats.AdtsExtractor
import formats.PayloadReaderFactory
import formats.PsExtractor
import formats.TsExtractor

import androidx.media3.exoplayer.image.ImageDecoderException

import inject.DeferredHandler
import com.google.firebase.inject.Provider

import json.JsonObjectParser

import com.google.firebase.crashlytics.internal.Logger

import nativead.NativeAdLoadedListener

import androidx.media3.common.ParserException

import playback.EventTarget

import reports.ReportResult

import androidx.media3.extractor.text.SubtitleParser

import androidx.media3.extractor.wav.WavExtractor

import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Base64
import android.util.JsonReader
import android.util.Log

import com.google.android.gms.internal.ads.od
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar

import java.io.IOException
import java.util.UUID
import java.util.concurrent.ExecutorService

class PluginDispatcher : ExtractorFactory, NativeAdLoadedListener, ComponentCollector, DeferredHandler, DependencyFactory, OnFailureListener, ValueConsumer<Any>, Continuation<Any, Boolean>, JsonObjectParser {

    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The config source is never read. Instances built this way get kind 23, which no method
     * lists, so every method takes its else branch.
     */
    constructor(source: ConfigSource) {
        this.kind = 23
    }

    private fun ignoreProvider(provider: Provider<Any?>) {}

    /**
     * Any kind other than 22 casts the value to ExecutorService and shuts it down, so passing any
     * other type throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            // Only requires the payload to be present.
            22 -> (value as EventTarget).payload!!
            else -> (value as ExecutorService).shutdown()
        }
    }

    override fun onFailure(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }

    /**
     * Kind 15 returns at once without touching the provider. Any other kind calls get(), which
     * throws NullPointerException on a null result, and otherwise ends by throwing
     * ClassCastException. So this method returns normally only for kind 15.
     */
    override fun checkReady(event: Provider<Any?>) {
        when (kind) {
            15 -> return
            else -> {
                event.get()!!
                throw ClassCastException()
            }
        }
    }

    override fun collectComponents(registrar: ComponentRegistrar): List<Component<*>> =
        registrar.components

    /**
     * Each callback gets a fresh random UUID as its key. Storing the ad in adsById and in the
     * reverse ads map allows lookups from id to ad and from ad to id.
     */
    override fun onNativeAdLoaded(ad: od) {
        Log.i("NativeAdCacheMgr", ">>> forNativeAd callback triggered")
        val adId = UUID.randomUUID().toString()

        NativeAdEventMapper.adsById[adId] = ad
        NativeAdEventMapper.ads[ad] = adId

        // When a getter returns null, the value falls back to an empty string or 0f, so title,
        // creativeId and the aspect ratio are never null in the event.
        val headline = ad.d() ?: ""
        val creativeId = ad.f()?.b() ?: ""
        val mediaAspectRatio = ad.e()?.aspectRatio ?: 0f

        // A RemoteException from this call is only logged, so the load event below is still built
        // and sent.
        try {
            ad.a.i0(PaidEventListenerAdapter(PaidEventListener(0, adId, ad)))
        } catch (e: RemoteException) {
            AdLog.error("Failed to setOnPaidEventListener", e)
        }

        // The ad entry is the result of buildAdEventMap plus mediaContentAspectRatio as a Double.
        // Map plus replaces existing keys, so the added pair wins on a clash.
        val evt = mapOf(
            "type" to "onAdLoaded",
            "adType" to "native",
            "uuid" to adId,
            "title" to headline,
            "creativeId" to creativeId,
            "ad" to NativeAdEventMapper.buildAdEventMap(ad, 0.0, 0) +
                ("mediaContentAspectRatio" to mediaAspectRatio.toDouble()),
        )
        Log.i("NativeAdCacheMgr", ">>> eventSink=${NativeAdEventMapper.eventSink}, sending onAdLoaded event")
        // With no event sink the event is dropped rather than queued, and only an error is logged.
        if (NativeAdEventMapper.eventSink != null) {
            EventBridge.postEvent(evt)
            Log.i("NativeAdCacheMgr", ">>> onAdLoaded event sent to eventSink")
        } else {
            Log.e("NativeAdCacheMgr", ">>> eventSink is NULL! Event lost!")
        }
        val cacheSize = NativeAdEventMapper.adsById.size
        Log.d("NativeAdCacheMgr", "onAdLoaded: uuid=$adId, title=$headline, cache size=$cacheSize")

        // The same debug line is also posted as a log event with level D, but only when N_2.a is
        // non-null.
        if (N_2.a != null) {
            EventBridge.postEvent(
                mapOf(
                    "type" to "log",
                    "level" to "D",
                    "tag" to "NativeAdCacheMgr",
                    "message" to "onAdLoaded: uuid=$adId, title=$headline, cache size=$cacheSize",
                ),
            )
        }
    }

    /**
     * Kinds 16, 17 and 18 return ExecutorsRegistrar.a, .c and .b through get(). Every other kind
     * returns UiExecutor.INSTANCE. The container argument is not used.
     */
    override fun provide(container: DependencyContainer): Any = when (kind) {
        16 -> ExecutorsRegistrar.a.get()
        17 -> ExecutorsRegistrar.c.get()
        18 -> ExecutorsRegistrar.b.get()
        else -> UiExecutor.INSTANCE
    }

    /**
     * On success the result must be a ReportResult, and its report file is deleted. A failed
     * delete only logs a warning and still returns true. A failed task logs its exception, returns
     * false and leaves the file alone.
     */
    override fun then(task: Task<Any>): Boolean {
        if (task.isSuccessful) {
            val result = task.result as ReportResult
            val tagLogger = Logger.DEFAULT
            tagLogger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.reportId)
            val reportFile = result.reportFile
            if (reportFile.delete()) {
                tagLogger.debug("Deleted report file: " + reportFile.path)
            } else {
                tagLogger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            return true
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
        return false
    }

    /**
     * Each call returns a new one-element array. Kinds 4 to 8 give AC-3, AC-4, ADTS, PS and TS
     * extractors, and every other kind, including 23, gives a WavExtractor.
     */
    override fun createProcessors(): Array<Extractor> = when (kind) {
        4 -> arrayOf(Ac3Extractor())
        5 -> arrayOf(Ac4Extractor())
        6 -> arrayOf(AdtsExtractor(0))
        7 -> arrayOf(PsExtractor())
        8 -> {
            val timestampOffset = 0L
            val flags = 0
            arrayOf(
                TsExtractor(
                    1,
                    1,
                    SubtitleParser.Factory.UNSUPPORTED,
                    TimestampAdjuster(timestampOffset),
                    PayloadReaderFactory(
                        flags,
                        ImmutableList.of<Any>(),
                    ),
                )
            )
        }
        else -> arrayOf(WavExtractor())
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        // Kind 28 reads a BuildIdInfo object and every other kind reads a FileEntry. Unknown keys
        // are skipped, and a repeated key keeps its last value.
        return when (kind) {
            28 -> {
                var arch: String? = null
                var libraryName: String? = null
                var buildId: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "arch" -> arch = reader.nextString() ?: throw NullPointerException("Null arch")
                        "libraryName" -> libraryName = reader.nextString() ?: throw NullPointerException("Null libraryName")
                        "buildId" -> buildId = reader.nextString() ?: throw NullPointerException("Null buildId")
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Each missing field name is appended with a leading space. For example, an object
                // with only libraryName fails with "Missing required properties: arch buildId".
                if (arch == null || libraryName == null || buildId == null) {
                    val sb = StringBuilder()
                    if (arch == null) sb.append(" arch")
                    if (libraryName == null) sb.append(" libraryName")
                    if (buildId == null) sb.append(" buildId")
                    throw IllegalStateException("Missing required properties:$sb")
                }
                BuildIdInfo(arch, libraryName, buildId)
            }
            else -> {
                var filename: String? = null
                var contents: ByteArray? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    // contents arrives as Base64 text and is stored as the decoded bytes.
                    // Base64.decode throws IllegalArgumentException on malformed input.
                    when (name) {
                        "filename" -> filename = reader.nextString() ?: throw NullPointerException("Null filename")
                        "contents" -> contents = Base64.decode(reader.nextString(), Base64.NO_WRAP) ?: throw NullPointerException("Null contents")
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                if (filename == null || contents == null) {
                    val sb = StringBuilder()
                    if (filename == null) sb.append(" filename")
                    if (contents == null) sb.append(" contents")
                    throw IllegalStateException("Missing required properties:$sb")
                }
                FileEntry(filename, contents)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(ImageDecoderException::class)
        fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
            try {
                // A ParserException becomes an ImageDecoderException whose message carries both
                // the array size and the requested length. For example, a 10-byte array with
                // length 8 reports data.length = 10 and input length = 8. An IOException is
                // wrapped with no extra text.
                return BitmapUtil.decode(length, data)
            } catch (e: ParserException) {
                throw ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = ${data.size}, input length = $length)", e)
            } catch (e: IOException) {
                throw ImageDecoderException(e)
            }
        }

        @JvmStatic
        fun logInspectorError(error: AdInspectorError?) {
            // A null error is ignored. Otherwise the message is logged with Log.e and, only when
            // N_2.a is non-null, also posted through EventBridge as a log event with level E.
            error?.let {
                val msg = "Ad Inspector error: code=${it.code}, message=${it.message}"
                Log.e("AdmobAdsHelperPlugin", msg)

                if (N_2.a != null) {
                    EventBridge.postEvent(
                        mapOf(
                            "type" to "log",
                            "level" to "E",
                            "tag" to "AdmobAdsHelperPlugin",
                            "message" to msg,
                        ),
                    )
                }
            }
        }
    }
}
