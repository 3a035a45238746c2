// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class BlobRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(10);

    public BlobRecord(String id, byte[] data) {
        super(id, data);
    }

    public BlobRecord(Parcel in) {
        super(in);
    }
}
