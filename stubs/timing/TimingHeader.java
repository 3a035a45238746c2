// Stand-in for ExoPlayer metadata (a Metadata.Entry): called members only.
package timing;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimingHeader extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(23);

    public TimingHeader(String id, byte[] data) {
        super(id, data);
    }

    public TimingHeader(Parcel in) {
        super(in);
    }
}
