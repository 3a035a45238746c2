// Stand-in for media3 ExoPlayer (androidx.media3.common.util.SystemHandlerWrapper.SystemMessage): called members only.
package u0;

import android.os.Message;

public final class SystemMessage {
    public Message a;

    /** Sends the message to its target, then clears it. */
    public void b() {
        a.sendToTarget();
        a = null;
    }
}
