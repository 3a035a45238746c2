// Stand-in for ExoPlayer metadata (androidx.media3.common.Metadata.Entry, as Id3Frame): called members only.
package entries;

import android.os.Parcel;
import android.os.Parcelable;

/** Base of the (Parcel)-built metadata records: an id and its payload bytes. */
public abstract class DataRecord implements Parcelable {
    public final String id;
    public final byte[] data;

    protected DataRecord(String id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    protected DataRecord(Parcel in) {
        this.id = in.readString();
        this.data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByteArray(data);
    }
}
