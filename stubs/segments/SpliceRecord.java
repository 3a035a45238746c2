// Stand-in for ExoPlayer metadata (a Metadata.Entry): called members only.
package segments;

import android.os.Parcel;
import android.os.Parcelable;

public final class SpliceRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(6);

    public SpliceRecord(String id, byte[] data) {
        super(id, data);
    }

    public SpliceRecord(Parcel in) {
        super(in);
    }
}
