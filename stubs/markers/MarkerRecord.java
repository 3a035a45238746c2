// Stand-in for ExoPlayer metadata (a Metadata.Entry): called members only.
package markers;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(7);

    public MarkerRecord(String id, byte[] data) {
        super(id, data);
    }

    public MarkerRecord(Parcel in) {
        super(in);
    }
}
