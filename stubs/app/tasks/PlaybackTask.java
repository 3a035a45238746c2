// Stand-in for ExoPlayer (androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector task): called members only.
package app.tasks;

import app.player.PlaybackEngine;

public class PlaybackTask {
    public final PlaybackEngine engine;

    public PlaybackTask(PlaybackEngine engine) {
        this.engine = engine;
    }
}
