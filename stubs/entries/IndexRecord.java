// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(12);

    public IndexRecord(String id, byte[] data) {
        super(id, data);
    }

    public IndexRecord(Parcel in) {
        super(in);
    }
}
