package app.plugin;

import aa.r_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.r0_2;

import java.util.ArrayList;

import graphics.egl.EglHandle;

public class FlutterSoundPlugin implements W9.c_2, X9.a_2 {
    public W9.b_2 pluginBinding;

    /**
     * Reads pluginBinding, so onAttachedToEngine must have run first. The managers are static and
     * created once, so a repeat call keeps their sessions and only moves them to new channels.
     */
    public final void registerChannels() {
        W9.b_2 binding = pluginBinding;
        r0_2.a = binding.a;

        if (SoundManager.playerManager == null) {
            SoundManager.playerManager = new SoundManager(0);
        }
        r_2 methodChannel = new r_2(binding.c, "xyz.canardoux.flutter_sound_player");
        EglHandle playerManager = SoundManager.playerManager;
        if (playerManager.sessions == null) {
            playerManager.sessions = new ArrayList<>();
        }
        playerManager.channel = methodChannel;
        methodChannel.b(SoundManager.playerManager);

        if (SoundManager.recorderManager == null) {
            SoundManager.recorderManager = new SoundManager(1);
        }
        r_2 methodChannel2 = new r_2(pluginBinding.c, "xyz.canardoux.flutter_sound_recorder");
        EglHandle recorderManager = SoundManager.recorderManager;
        if (recorderManager.sessions == null) {
            recorderManager.sessions = new ArrayList<>();
        }
        recorderManager.channel = methodChannel2;
        methodChannel2.b(SoundManager.recorderManager);
    }

    @Override
    public final void onAttachedToEngine(W9.b_2 binding) {
        pluginBinding = binding;

        // Only the background-service channel is bound at engine attach; the player and recorder
        // channels wait for an activity.
        r_2 methodChannel = new r_2(binding.c, "xyz.canardoux.flutter_sound_bgservice");
        methodChannel.b(new s7.c_2(this, 12));
    }

    @Override
    public final void onDetachedFromEngine(W9.b_2 binding) { }

    @Override
    public final void onAttachedToActivity(X9.b_2 binding) {
        // Runs on every activity attach, but not on a reattach after a configuration change.
        registerChannels();
    }

    @Override
    public final void onDetachedFromActivity() {
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(X9.b_2 binding) {
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
    }
}
