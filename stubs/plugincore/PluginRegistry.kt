// Stand-in for FlutterFire core (io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry): called members only.
package plugincore

object PluginRegistry {
    @JvmField val instances = HashMap<String, Any?>()
}
