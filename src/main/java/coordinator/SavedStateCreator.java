/*
 * Restores saved view states from a Parcel and picks the class to build by kind, so one CREATOR
 * class can serve several state types.
 */
package coordinator;

import android.os.Parcel;
import android.os.Parcelable;

import ui.sheet.SavedSheetState;

/** CREATOR of this project's saved view states; kind 1 builds SavedSheetState. */
@SuppressWarnings("rawtypes")
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed at construction; every method switches on it.
     */
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        if (kind == 1) {
            return new SavedSheetState(parcel, loader);
        }
        // Any kind other than 1 throws here instead of returning null.
        throw new IllegalArgumentException("Unknown saved state kind: " + kind);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The overload without a loader passes a null loader on to the same path.
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 1) {
            return new SavedSheetState[size];
        }
        // newArray applies the same kind rule, so an unknown kind fails here as well.
        throw new IllegalArgumentException("Unknown saved state kind: " + kind);
    }
}
