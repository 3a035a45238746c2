// Stand-in for the support library (android.support.v4.os.ResultReceiver): called members only.
package android.support.v4.os;

import parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultReceiver implements Parcelable {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new ParcelCreator(0);
    public IResultReceiver bridge;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes null if unset; the support library first creates a receiver.
        dest.writeStrongBinder(bridge == null ? null : bridge.asBinder());
    }
}
