// Stand-in for ExoPlayer metadata (a SpliceCommand): called members only.
package commands;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommandSchedule extends entries.DataRecord {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(27);

    public CommandSchedule(String id, byte[] data) {
        super(id, data);
    }

    public CommandSchedule(Parcel in) {
        super(in);
    }
}
