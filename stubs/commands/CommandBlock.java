// Stand-in for ExoPlayer metadata (a SpliceCommand): called members only.
package commands;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommandBlock extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(25);

    public CommandBlock(String id, byte[] data) {
        super(id, data);
    }

    public CommandBlock(Parcel in) {
        super(in);
    }
}
