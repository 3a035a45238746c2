// Stand-in for the support library's AIDL callback (android.support.v4.os.IResultReceiver, with its Stub and Stub.Proxy): called members only.
package android.support.v4.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    abstract class Stub extends Binder implements IResultReceiver {
        /** Transaction code of the send call. */
        public static final int code = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static final class Proxy implements IResultReceiver {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
