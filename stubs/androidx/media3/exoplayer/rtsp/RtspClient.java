// Stand-in for ExoPlayer RTSP (androidx.media3.exoplayer.rtsp.RtspClient): called members only.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.util.SparseArray;
import java.util.ArrayList;
import java.util.List;
import media.base.RtspMessageObject;
import media.rtsp.AuthInfo;
import media.rtsp.KeepAliveTask;
import media.rtsp.RtspMessageParser;
import media.rtsp.RtspRequestInfo;

/** The client's session state; its listeners and message channel record what they get. */
public class RtspClient {
    public RtspMessageObject messageSender;
    public final SparseArray<RtspRequestInfo> pendingRequests = new SparseArray<>();
    public final SessionListener sessionListener = new SessionListener();
    public final PlaybackListener playbackListener = new PlaybackListener();
    public final MessageChannel messageChannel = new MessageChannel();
    public KeepAliveTask keepAliveTask;
    public Uri uri;
    public Object userInfo;
    public String sessionId;
    public final String userAgent;
    /** -1 uninitialized, 0 init, 1 ready, 2 playing. */
    public int state = 0;
    public long sessionTimeoutMs = 60000;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public boolean receivedAuthorizationRequest;
    public AuthInfo authenticationInfo;
    public final List<Throwable> errors = new ArrayList<>();
    public int setupContinuations;

    public RtspClient(Uri uri, String userAgent) {
        this.uri = RtspMessageParser.removeUserInfo(uri);
        this.userInfo = RtspMessageParser.parseUserInfo(uri);
        this.userAgent = userAgent;
    }

    /**
     * Only counts calls; Media3 sends SETUP for the next pending track, or reports setup done when
     * none is left.
     */
    public void continueSetup() {
        setupContinuations++;
    }

    /**
     * Always goes to the session listener; Media3 sends errors to the playback listener once
     * tracks are known.
     */
    public static void dispatchError(RtspClient client, Throwable error) {
        client.errors.add(error);
        client.sessionListener.onFailure(error.getMessage() == null ? "" : error.getMessage(), error);
    }

    public static class SessionListener {
        public final List<Object[]> failures = new ArrayList<>();

        public void onFailure(String message, Throwable cause) {
            failures.add(new Object[] {message, cause});
        }
    }

    public static class PlaybackListener {
        public final List<Object[]> started = new ArrayList<>();

        public void onPlaybackStarted(long startPositionUs, List<?> trackTimings) {
            started.add(new Object[] {startPositionUs, trackTimings});
        }
    }

    public static class MessageChannel {
        public final List<List<?>> sent = new ArrayList<>();

        public void send(List<?> message) {
            sent.add(message);
        }
    }
}
