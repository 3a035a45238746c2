// Stand-in for FlutterFire Analytics (io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin): called members only.
package analyticsplugin

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsPlugin(@JvmField val analytics: FirebaseAnalytics = FirebaseAnalytics())
