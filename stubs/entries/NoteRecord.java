// Stand-in for ExoPlayer metadata (an Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

public final class NoteRecord extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(13);

    public NoteRecord(String id, byte[] data) {
        super(id, data);
    }

    public NoteRecord(Parcel in) {
        super(in);
    }
}
