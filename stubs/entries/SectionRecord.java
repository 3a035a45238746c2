// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class SectionRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(11);

    public SectionRecord(String id, byte[] data) {
        super(id, data);
    }

    public SectionRecord(Parcel in) {
        super(in);
    }
}
