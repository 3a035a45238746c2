/*
 * Adapts a PlayerEngine to the PlayerBase contract. Status is the engine state converted to an
 * int, the manager reported is the shared player manager, and progress is sent to the caller
 * through invokeMethod.
 */
package app.plugin;

import app.player.PlayerEngine;
import app.pool.PlayerStatusUtil;
import graphics.egl.EglHandle;

import java.util.HashMap;

public final class SoundPlayerController extends PlayerBase {

    /**
     * Must be assigned before any method runs, because each method dereferences it.
     */
    public PlayerEngine player;

    @Override
    public final void reset() {
        player.release();
    }


    @Override
    public final int getStatus() {
        return currentStatus();
    }

    @Override
    public final EglHandle getManager() {
        return SoundManager.playerManager;
    }

    public final int currentStatus() {
        return PlayerStatusUtil.toInt(player.getState());
    }

    /**
     * Sends position and duration, in the caller's units, with the status at call time.
     */
    public final void sendProgress(long position, long duration) {
        HashMap map = new HashMap();
        map.put("position", position);
        map.put("duration", duration);
        map.put("playerStatus", currentStatus());
        // The map holds position, duration and the integer status.
        invokeMethod("updateProgress", map);
    }

}
