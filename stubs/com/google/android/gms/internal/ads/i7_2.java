// Stand-in for Google Mobile Ads (the SDK's binder stub base): called members only.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class i7_2 extends Binder implements IInterface {
    public i7_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xFFFFFF) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return V3(code, data, reply);
    }

    /** Handles one transaction; false leaves the code unhandled. */
    public boolean V3(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
