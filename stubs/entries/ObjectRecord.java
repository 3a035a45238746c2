// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class ObjectRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(14);

    public ObjectRecord(String id, byte[] data) {
        super(id, data);
    }

    public ObjectRecord(Parcel in) {
        super(in);
    }
}
