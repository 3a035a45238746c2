/*
 * Hosts the Flutter UI and bridges it to Android platform features. Chat widget deep links are
 * rewritten so they carry a widget_request_id, both at creation and on each new intent. Three
 * method channels share one handler class, told apart by kinds 0, 1 and 2. Text processing works
 * in two steps: queryProcessTextActivities lists the activities, and startProcessText launches one
 * from resolveInfoByName. The launch parks the Flutter result in pendingResults under a request
 * code, and onActivityResult completes it.
 */
package com.example.chatbot

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle

import app.chat.PlatformMethodHandler
import app.chat.ProcessTextQuery

import app.tasks.PackageQueryFlags

import com.google.android.gms.internal.mlkit_vision_face_bundled.Z4_2

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.embedding.android.FlutterActivity

import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MainActivity : FlutterActivity() {

    companion object {
        @JvmField
        val REQUEST_CODE = 0

        // Gives chat widget links a new random widget_request_id; a non-blank id that is
        // already present is kept unless allowUniqueRequest is set.
        @JvmStatic
        fun rewriteWidgetIntent(intent: Intent, allowUniqueRequest: Boolean): Intent {
            // Intents without data are returned unchanged, as are all intents that fail the checks
            // below.
            val uri = intent.data ?: return intent
            if (intent.action != Intent.ACTION_VIEW ||
                uri.scheme != "flipped230326" ||
                uri.host != "widget" ||
                uri.getQueryParameter("page") != "chat_widget"
            ) {
                return intent
            }
            // A query of page=chat_widget&x=1 becomes
            // page=chat_widget&x=1&widget_request_id=<random UUID>. An id that is already present
            // is replaced only when allowUniqueRequest is true.
            if (allowUniqueRequest || uri.getQueryParameter("widget_request_id").isNullOrBlank()) {
                val uniqueUri = uri.buildUpon()
                    .clearQuery()
                    .apply {
                        // Rebuilding every parameter except the old id keeps repeated values, and
                        // leaves exactly one id, placed last.
                        uri.queryParameterNames
                            .filterNot { it == "widget_request_id" }
                            .forEach { name ->
                                uri.getQueryParameters(name).forEach { value ->
                                    appendQueryParameter(name, value)
                                }
                            }
                        appendQueryParameter("widget_request_id", UUID.randomUUID().toString())
                    }
                    .build()
                // The intent is copied, so the caller's instance keeps its old data and only the
                // copy gets the new URI.
                return Intent(intent).setData(uniqueUri)
            }
            return intent
        }
    }

    /**
     * startProcessText looks actions up here. The map starts empty, so lookups fail until it is
     * filled, for example from queryProcessTextActivities.
     */
    @JvmField
    var resolveInfoByName: Map<String, ResolveInfo> = emptyMap()
    /**
     * Keys are request codes and values are MethodChannel.Result objects. Each entry lives until
     * onActivityResult removes it.
     */
    @JvmField
    val pendingResults = LinkedHashMap<Int, Any>()
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The rewrite runs before super.onCreate, so everything that runs inside super.onCreate
        // reads the rewritten intent.
        setIntent(rewriteWidgetIntent(intent, allowUniqueRequest = false))
        // The range is inclusive, so API levels 29 through 34 take this call, and it runs before
        // super.onCreate.
        if (Build.VERSION.SDK_INT in 29..34) {
            Z4_2.a(window, false)
        }
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, "com.example.chatbot/process_text").setMethodCallHandler(PlatformMethodHandler(this, 0))
        MethodChannel(messenger, "com.example.chatbot/chat_widget").setMethodCallHandler(PlatformMethodHandler(this, 1))
        MethodChannel(messenger, "com.example.chatbot/haptics").setMethodCallHandler(PlatformMethodHandler(this, 2))
    }

    override fun onNewIntent(intent: Intent) {
        // New intents always get a fresh id, so opening the same link twice yields two distinct
        // ids.
        val rewritten = rewriteWidgetIntent(intent, allowUniqueRequest = true)
        setIntent(rewritten)
        super.onNewIntent(rewritten)
    }

    fun queryProcessTextActivities(): ProcessTextQuery {
        val probe = Intent(Intent.ACTION_PROCESS_TEXT).apply {
            type = "text/plain"
        }

        // If the query throws, retry without flags and then give up with an empty list.
        val activities: List<ResolveInfo> = try {
            // API 33 and later take the ResolveInfoFlags overload, and older levels take the int
            // flags overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(probe, PackageQueryFlags.resolveInfoFlags())
            } else {
                @Suppress("DEPRECATION")
                packageManager.queryIntentActivities(probe, 0)
            }
        } catch (_: Throwable) {
            try {
                packageManager.queryIntentActivities(probe, 0)
            } catch (_: Throwable) {
                emptyList()
            }
        }

        // Keys are activity class names only, so two apps using the same class name collide. In
        // both maps the later entry wins.
        val actions = activities
            .map { ri ->
                val label = ri.loadLabel(packageManager).toString()
                ri.activityInfo.name to label
            }
            .toMap()

        val infoByName = activities.associateBy { ri -> ri.activityInfo.name }
        return ProcessTextQuery(actions, infoByName)
    }

    fun startProcessText(
        actionKey: String,
        text: String,
        readOnly: Boolean,
        result: MethodChannel.Result,
    ) {
        // An unknown key answers the call with an error and stores nothing.
        val ri = resolveInfoByName[actionKey]
        if (ri == null) {
            result.error("error", "Text processing activity not found", null)
            return
        }

        // The code comes from the result's hashCode. A second result with the same hash replaces
        // the first in the map.
        val requestCode = result.hashCode()
        pendingResults[requestCode] = result

        val intent = Intent().apply {
            setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
            action = Intent.ACTION_PROCESS_TEXT
            type = "text/plain"
            putExtra(Intent.EXTRA_PROCESS_TEXT, text)
            putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly)
        }

        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Activity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Removing the entry means each pending result is answered at most once. Codes not found
        // here go to the superclass.
        val pending = pendingResults.remove(requestCode) as MethodChannel.Result?
        if (pending != null) {
            // A cancelled activity, or one without the extra, yields success(null) and never an
            // error.
            val value: String? =
                if (resultCode == RESULT_OK) {
                    data?.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
                } else {
                    null
                }
            pending.success(value)
            return
        }
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        executor.shutdownNow()
        super.onDestroy()
    }
}
