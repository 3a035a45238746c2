// Stand-in for media3 ExoPlayer (androidx.media3.common.util.Assertions / Log): called members only.
package u0;

import android.util.Log;

public final class i_2 {
    private i_2() {}

    /** checkState. */
    public static void h(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Warning log. */
    public static void x(String tag, String message) {
        Log.w(tag, message);
    }
}
