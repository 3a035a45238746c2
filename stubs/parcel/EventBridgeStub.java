// Stand-in for the support library's AIDL callback stub (IResultReceiver.Stub): called members only.
package parcel;

import android.support.v4.os.IResultReceiver;
import android.os.Binder;
import android.os.IBinder;

public abstract class EventBridgeStub extends Binder implements IResultReceiver {
    /** Transaction code of the send call. */
    public static final int code = 1;

    public EventBridgeStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
