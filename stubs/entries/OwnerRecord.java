// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class OwnerRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(17);

    public OwnerRecord(String id, byte[] data) {
        super(id, data);
    }

    public OwnerRecord(Parcel in) {
        super(in);
    }
}
