// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.internal.common.EventMetadata): called members only.
package R6;

import java.util.Map;

public class c_2 {
    public final String sessionId;
    public final Map<String, String> keys;
    public final long timestamp;

    public c_2(String sessionId, Map<String, String> keys, long timestamp) {
        this.sessionId = sessionId;
        this.keys = keys;
        this.timestamp = timestamp;
    }
}
