// Stand-in for ExoPlayer metadata (a Metadata.Entry): called members only.
package markers;

import android.os.Parcel;
import android.os.Parcelable;

public final class CueRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(8);

    public CueRecord(String id, byte[] data) {
        super(id, data);
    }

    public CueRecord(Parcel in) {
        super(in);
    }
}
