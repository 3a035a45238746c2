// Stand-in for Google Mobile Ads (the ad error parcel): called members only.
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

public final class y0_2 implements Parcelable {
    public static final Creator<y0_2> CREATOR = new Creator<y0_2>() {
        @Override
        public y0_2 createFromParcel(Parcel p) {
            return new y0_2(p.readInt(), p.readString(), p.readString());
        }

        @Override
        public y0_2[] newArray(int size) {
            return new y0_2[size];
        }
    };

    public final int a;
    public final String b;
    public final String c;

    public y0_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    public p4.a_2 error() {
        return new p4.a_2(a, b, c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(a);
        p.writeString(b);
        p.writeString(c);
    }
}
