// Stand-in for the Flutter engine (io.flutter.embedding.android.FlutterActivity): called members only.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = FlutterEngine(this)
        flutterEngine = engine
        configureFlutterEngine(engine)
        engine.activityControlSurface.attachToActivity(this)
    }

    /**
     * The body is empty here, so by default no plug-ins are registered. Flutter's FlutterActivity
     * registers the generated plug-ins on an engine it creates itself.
     */
    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}

    override fun onDestroy() {
        flutterEngine?.let {
            it.activityControlSurface.detachFromActivity()
            it.destroy()
        }
        super.onDestroy()
    }
}
