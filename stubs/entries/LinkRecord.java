// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(19);

    public LinkRecord(String id, byte[] data) {
        super(id, data);
    }

    public LinkRecord(Parcel in) {
        super(in);
    }
}
