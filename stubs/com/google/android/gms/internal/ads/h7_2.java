// Stand-in for Google Mobile Ads (the SDK's binder proxy base): called members only.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class h7_2 implements IInterface {
    public final IBinder a;
    public final String b;
    public final int c;

    public h7_2(IBinder remote, String descriptor, int n) {
        this.a = remote;
        this.b = descriptor;
        this.c = n;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    /** A new data parcel that starts with the interface token. */
    public final Parcel U0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    /** Sends the transaction and returns the reply, past its exception header; the caller recycles it. */
    public final Parcel E1(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw j7_2.<RuntimeException>rethrow(e);
        } finally {
            data.recycle();
        }
    }

    /** Sends the transaction, checks the reply for an exception and recycles both parcels. */
    public final void d2(Parcel data, int code) {
        E1(data, code).recycle();
    }
}
