// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.PlaylistTimeline): called members only.
package y0;

import java.util.ArrayList;
import java.util.List;
import r0.Timeline;

/**
 * Unlike media3's PlaylistTimeline, it concatenates no child timelines.
 */
public final class V_2 extends Timeline {
    public final List<Holder> holders;
    public final ShuffleOrder shuffleOrder;

    public V_2(List<Holder> holders, ShuffleOrder shuffleOrder) {
        this.holders = new ArrayList<>(holders);
        this.shuffleOrder = shuffleOrder;
    }

    @Override
    public int o() {
        return holders.size();
    }

    @Override
    public Object uidAt(int index) {
        return holders.get(index).uid;
    }
}
