// Stand-in for AndroidX customview (androidx.customview.view.AbsSavedState): called members only.
package androidx.customview.view;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
    public final Parcelable superState;

    protected AbsSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState;
    }

    protected AbsSavedState(Parcel in, ClassLoader loader) {
        Parcelable state = in.readParcelable(loader != null ? loader : getClass().getClassLoader());
        // Falls back to the platform EMPTY_STATE, where AndroidX uses its own EMPTY_STATE.
        this.superState = state != null ? state : android.view.AbsSavedState.EMPTY_STATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
