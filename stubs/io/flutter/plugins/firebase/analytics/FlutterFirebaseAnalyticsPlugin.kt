// Stand-in for FlutterFire Analytics (io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin): called members only.
package io.flutter.plugins.firebase.analytics

import com.google.firebase.analytics.FirebaseAnalytics

class FlutterFirebaseAnalyticsPlugin(@JvmField val analytics: FirebaseAnalytics = FirebaseAnalytics())
