// Stand-in for ExoPlayer metadata (a Metadata.Entry): called members only.
package extras;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExtraRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(29);

    public ExtraRecord(String id, byte[] data) {
        super(id, data);
    }

    public ExtraRecord(Parcel in) {
        super(in);
    }
}
