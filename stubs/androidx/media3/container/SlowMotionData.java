// Stand-in for ExoPlayer metadata (androidx.media3.container.SlowMotionData, with its Segment): called members only.
package androidx.media3.container;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SlowMotionData implements Parcelable {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(21);
    public final List<?> segments;

    /**
     * No overlap check here, but media3 throws IllegalArgumentException when segments overlap.
     */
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

    public static final class Segment implements Parcelable {
        @SuppressWarnings("rawtypes")
        public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(22);
        public final long startTimeMs;
        public final long endTimeMs;
        public final int speedDivisor;

        /**
         * Media3 requires start before end and throws otherwise, but this stub accepts any values.
         */
        public Segment(long startTimeMs, long endTimeMs, int speedDivisor) {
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
}
