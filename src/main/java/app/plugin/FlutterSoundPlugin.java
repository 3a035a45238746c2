/*
 * Connects the sound engine to Flutter in two stages. Attaching to the engine saves the binding
 * and opens only the background-service channel. Attaching to an activity then stores the
 * application context in a static field and sets up the player and recorder managers. Each manager
 * is a static object created once and reused, and each becomes the method handler of a fresh
 * channel. The channels are named after the player and recorder.
 */
package app.plugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

import com.google.android.gms.internal.mlkit_vision_face_bundled.r0_2;

import java.util.ArrayList;

import graphics.egl.EglHandle;

public class FlutterSoundPlugin implements FlutterPlugin, ActivityAware {
    public FlutterPlugin.FlutterPluginBinding pluginBinding;

    /**
     * Relies on pluginBinding being set by onAttachedToEngine beforehand. It runs on every
     * activity attach, and each time it gives the existing managers new channels.
     */
    public final void registerChannels() {
        FlutterPlugin.FlutterPluginBinding binding = pluginBinding;
        r0_2.a = binding.getApplicationContext();

        if (SoundManager.playerManager == null) {
            SoundManager.playerManager = new SoundManager(0);
        }
        MethodChannel playerChannel = new MethodChannel(binding.getBinaryMessenger(), "xyz.canardoux.flutter_sound_player");
        EglHandle playerManager = SoundManager.playerManager;
        // The session list is created only when it is missing, so sessions from an earlier attach
        // are kept.
        if (playerManager.sessions == null) {
            playerManager.sessions = new ArrayList<>();
        }
        playerManager.channel = playerChannel;
        playerChannel.setMethodCallHandler(SoundManager.playerManager);

        if (SoundManager.recorderManager == null) {
            SoundManager.recorderManager = new SoundManager(1);
        }
        MethodChannel recorderChannel = new MethodChannel(pluginBinding.getBinaryMessenger(), "xyz.canardoux.flutter_sound_recorder");
        EglHandle recorderManager = SoundManager.recorderManager;
        if (recorderManager.sessions == null) {
            recorderManager.sessions = new ArrayList<>();
        }
        recorderManager.channel = recorderChannel;
        recorderChannel.setMethodCallHandler(SoundManager.recorderManager);
    }

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        pluginBinding = binding;

        MethodChannel methodChannel = new MethodChannel(binding.getBinaryMessenger(), "xyz.canardoux.flutter_sound_bgservice");
        // The handler receives this plugin and the constant 12.
        methodChannel.setMethodCallHandler(new s7.c_2(this, 12));
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) { }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        registerChannels();
    }

    @Override
    public final void onDetachedFromActivity() {
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
    }
}
