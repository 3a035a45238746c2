// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.ExoPlayer.Builder): called members only.
package y0;

import android.content.Context;
import java.util.function.Supplier;

public final class l {
    public final Context context;
    /** Built already. */
    public boolean r;
    /** Load control supplier. */
    public Supplier<Object> f;

    public l(Context context) {
        this.context = context;
    }

    /** Builds the player, once. */
    public w_2 a() {
        u0.i_2.h(!r);
        r = true;
        // A null supplier gives a null load control, unlike media3, which defaults to
        // DefaultLoadControl.
        return new w_2(context, f != null ? f.get() : null);
    }
}
