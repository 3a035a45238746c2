// Stand-in for the PostHog Flutter plug-in (its FlutterPlugin class): called members only.
package analytics

import io.flutter.plugin.common.MethodChannel

/** The plug-in's method channel, on which the native side calls Dart. */
class AnalyticsPlugin(@JvmField val channel: MethodChannel)
