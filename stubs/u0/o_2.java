// Stand-in for media3 ExoPlayer (androidx.media3.common.util.SystemHandlerWrapper): called members only.
package u0;

import android.os.Handler;

public final class o_2 {
    public final Handler a;

    public o_2(Handler handler) {
        this.a = handler;
    }

    /** A new message holder. */
    public static SystemMessage b() {
        return new SystemMessage();
    }
}
