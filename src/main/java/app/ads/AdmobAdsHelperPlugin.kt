package app.ads

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec

/** The admob-helper plug-in: sends ad events to Dart and provides the native ad platform view. */
class AdmobAdsHelperPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        EventBridge.listener = MethodChannel(binding.binaryMessenger, "admob_ads_helper")
        NativeAdEventMapper.eventSink = EventBridge
        binding.platformViewRegistry.registerViewFactory(
            "admob_ads_helper/native_ad",
            NativeAdViewFactory(StandardMessageCodec.INSTANCE)
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        EventBridge.listener = null
    }
}
