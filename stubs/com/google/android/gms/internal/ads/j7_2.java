// Stand-in for Google Mobile Ads (the SDK's parcel helpers): called members only.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class j7_2 {
    public static final ClassLoader a = j7_2.class.getClassLoader();

    private j7_2() {
    }

    public static Parcelable b(Parcel p, Parcelable.Creator creator) {
        return p.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(p);
    }

    public static void c(Parcel p, Parcelable v) {
        if (v == null) {
            p.writeInt(0);
        } else {
            p.writeInt(1);
            v.writeToParcel(p, 0);
        }
    }

    public static void e(Parcel p, IInterface v) {
        p.writeStrongBinder(v == null ? null : v.asBinder());
    }

    public static void f(Parcel p) {
        int n = p.dataAvail();
        if (n > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + n);
        }
    }

    /** Throws a checked exception unchecked, for the proxy calls that declare none. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
