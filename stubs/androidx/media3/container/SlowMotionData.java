// Stand-in for ExoPlayer metadata (androidx.media3.container.SlowMotionData): called members only.
package androidx.media3.container;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SlowMotionData implements Parcelable {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(21);
    public final List<?> segments;

    public SlowMotionData(List<?> segments) {
        this.segments = segments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(segments);
    }
}
