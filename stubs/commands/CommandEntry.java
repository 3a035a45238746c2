// Stand-in for ExoPlayer metadata (a SpliceCommand): called members only.
package commands;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommandEntry extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(24);

    public CommandEntry(String id, byte[] data) {
        super(id, data);
    }

    public CommandEntry(Parcel in) {
        super(in);
    }
}
