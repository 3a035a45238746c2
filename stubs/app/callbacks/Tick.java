// Stand-in for ExoPlayer (an analytics event of androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector): called members only.
package app.callbacks;

public class Tick {
    public final Object eventTime;
    public final Object resource;
    public final long token;

    public Tick(Object eventTime, Object resource, long token) {
        this.eventTime = eventTime;
        this.resource = resource;
        this.token = token;
    }
}
