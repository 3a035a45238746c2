/*
 * Parcelable snapshot of a `BottomSheetBehavior`'s state, peek height and fit-to-contents,
 * hideable and skip-collapsed flags. It is either captured from a live behavior or read back from
 * a parcel. `writeToParcel` writes the superclass data and then five ints in the same order that
 * the parcel constructor reads them, with booleans as 1 or 0. Changing the order on one side alone
 * breaks restoring.
 */
package ui.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import coordinator.SavedStateCreator;

public final class SavedSheetState extends androidx.customview.view.AbsSavedState {
    /**
     * Android's `Parcelable` protocol looks up this static `CREATOR` to rebuild instances.
     */
    public static final Parcelable.Creator<SavedSheetState> CREATOR = new SavedStateCreator(1);
    public final int state;
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    public SavedSheetState(BottomSheetBehavior bottomSheetBehavior) {
        // `EMPTY_STATE` as the super state means a snapshot taken from a behavior carries no
        // parent view state.
        super(AbsSavedState.EMPTY_STATE);
        this.state = bottomSheetBehavior.L;
        this.peekHeight = bottomSheetBehavior.e;
        this.fitToContents = bottomSheetBehavior.b;
        this.hideable = bottomSheetBehavior.I;
        this.skipCollapsed = bottomSheetBehavior.J;
    }

    public SavedSheetState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        // Any stored value other than 1 reads back as false.
        this.fitToContents = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }
}
