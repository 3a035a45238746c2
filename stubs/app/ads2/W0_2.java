// Stand-in for Google Mobile Ads (the ad request parcel): called members only.
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

public final class W0_2 implements Parcelable {
    public static final Creator<W0_2> CREATOR = new Creator<W0_2>() {
        @Override
        public W0_2 createFromParcel(Parcel p) {
            return new W0_2();
        }

        @Override
        public W0_2[] newArray(int size) {
            return new W0_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so a request sent through a Parcel comes back empty; the SDK's request
     * parcel carries the request's fields.
     */
    @Override
    public void writeToParcel(Parcel p, int flags) {
    }
}
