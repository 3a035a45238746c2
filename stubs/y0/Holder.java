// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.MediaSourceList.MediaSourceHolder): called members only.
package y0;

import r0.u_2;

public final class Holder {
    public final Object uid = new Object();
    public final u_2 item;

    public Holder(u_2 item) {
        this.item = item;
    }
}
