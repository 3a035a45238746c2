// Stand-in for ExoPlayer metadata (a Metadata.Entry): called members only.
package headers;

import android.os.Parcel;
import android.os.Parcelable;

public final class HeaderRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(4);

    public HeaderRecord(String id, byte[] data) {
        super(id, data);
    }

    public HeaderRecord(Parcel in) {
        super(in);
    }
}
