/*
 * Runnable that forwards a payload map to Dart over a Flutter `MethodChannel`. Kind 0 sends
 * "onAdEvent" on `EventBridge.listener`, and any other kind sends "onVideoEvent" on
 * `VideoEventSink.channel`.
 */
package app.ads;

import io.flutter.plugin.common.MethodChannel;

import app.tasks.StringFormatter;

import video.player.VideoEventSink;

import java.util.Map;

public final class EventDispatchTask implements Runnable {
    public final int kind;
    public final Map payload;

    public EventDispatchTask(int kind, Map payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    MethodChannel channel = EventBridge.listener;
                    // While no channel is registered, the event is dropped without any log.
                    if (channel != null) {
                        // The null result callback means no reply from Dart is awaited.
                        channel.invokeMethod("onAdEvent", payload, null);
                    }
                } catch (Exception e) {
                    StringFormatter.logMessage("Failed to push event to Dart: ", e.getMessage(), "AdEventSink");
                }
                return;
            default:
                try {
                    MethodChannel channel = VideoEventSink.channel;
                    if (channel != null) {
                        channel.invokeMethod("onVideoEvent", payload, null);
                    }
                } catch (Exception e) {
                    StringFormatter.logMessage("Failed to push event to Dart: ", e.getMessage(), "VideoEventSink");
                }
        }
    }
}
