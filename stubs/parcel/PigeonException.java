// Stand-in for the support library's AIDL callback proxy (IResultReceiver.Stub.Proxy): called members only.
package parcel;

import android.support.v4.os.IResultReceiver;

import android.os.IBinder;

public final class PigeonException implements IResultReceiver {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
