// Stand-in for a Parcelable record of an unknown SDK (a code with its label): called members only.
package labels;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodedLabel implements Parcelable {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(1);
    public final int code;
    public final String label;

    public CodedLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(code);
    }
}
