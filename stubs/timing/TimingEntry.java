// Stand-in for ExoPlayer metadata (a Metadata.Entry): called members only.
package timing;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimingEntry extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(20);

    public TimingEntry(String id, byte[] data) {
        super(id, data);
    }

    public TimingEntry(Parcel in) {
        super(in);
    }
}
