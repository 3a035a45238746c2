// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImpressionTask extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(15);

    public ImpressionTask(String id, byte[] data) {
        super(id, data);
    }

    public ImpressionTask(Parcel in) {
        super(in);
    }
}
