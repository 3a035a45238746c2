// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine): called members only.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.n_2;
import java.util.ArrayList;
import java.util.List;

/** Holds the messenger, the platform-view registry and the plug-ins; attaches them as the real engine does. */
public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();
    public final PlatformViewsController platformViewsController = new PlatformViewsController();
    public final PluginRegistry plugins = new PluginRegistry();
    public final ActivityControlSurface activityControlSurface = new ActivityControlSurface();
    private final FlutterPlugin.FlutterPluginBinding binding;
    private Activity activity;

    public FlutterEngine(Context context) {
        binding = new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), dartExecutor.binaryMessenger, platformViewsController.registry);
    }

    public void destroy() {
        activityControlSurface.detachFromActivity();
        for (FlutterPlugin plugin : plugins.all) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.all.clear();
    }

    public static class DartExecutor {
        public final BinaryMessenger binaryMessenger = new BinaryMessenger();
    }

    public static class PlatformViewsController {
        public final n_2 registry = new n_2();
    }

    public class PluginRegistry {
        public final List<FlutterPlugin> all = new ArrayList<>();

        /**
         * Adding a plug-in twice here attaches it twice and lists it twice. Flutter's plug-in
         * registry instead skips a plug-in whose class is already registered and logs a warning.
         */
        public void add(FlutterPlugin plugin) {
            all.add(plugin);
            plugin.onAttachedToEngine(binding);
            if (activity != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
            }
        }
    }

    public class ActivityControlSurface {
        /**
         * Attaching a second activity here replaces the first without calling
         * onDetachedFromActivity for it. Flutter's registry detaches the current activity from the
         * plug-ins before it attaches the new one.
         */
        public void attachToActivity(Activity attached) {
            activity = attached;
            for (FlutterPlugin plugin : plugins.all) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(attached));
                }
            }
        }

        public void detachFromActivity() {
            if (activity == null) {
                return;
            }
            activity = null;
            for (FlutterPlugin plugin : plugins.all) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                }
            }
        }
    }
}
