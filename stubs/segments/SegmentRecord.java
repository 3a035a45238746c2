// Stand-in for ExoPlayer metadata (a Metadata.Entry): called members only.
package segments;

import android.os.Parcel;
import android.os.Parcelable;

public final class SegmentRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(5);

    public SegmentRecord(String id, byte[] data) {
        super(id, data);
    }

    public SegmentRecord(Parcel in) {
        super(in);
    }
}
