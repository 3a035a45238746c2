// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class RenderTask extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(16);

    public RenderTask(String id, byte[] data) {
        super(id, data);
    }

    public RenderTask(Parcel in) {
        super(in);
    }
}
