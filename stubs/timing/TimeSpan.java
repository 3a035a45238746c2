// Stand-in for ExoPlayer metadata (androidx.media3.container.SlowMotionData.Segment): called members only.
package timing;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeSpan implements Parcelable {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(22);
    public final long startTimeMs;
    public final long endTimeMs;
    public final int speedDivisor;

    public TimeSpan(long startTimeMs, long endTimeMs, int speedDivisor) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTimeMs);
        dest.writeLong(endTimeMs);
        dest.writeInt(speedDivisor);
    }
}
