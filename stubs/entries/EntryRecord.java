// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class EntryRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(9);

    public EntryRecord(String id, byte[] data) {
        super(id, data);
    }

    public EntryRecord(Parcel in) {
        super(in);
    }
}
