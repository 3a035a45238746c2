// Stand-in for an unknown SDK's AIDL stub (ServiceInterface.Stub): called members only.
package service;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceStub {
    private ServiceStub() {
    }

    public static ServiceInterface wrap(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ServiceInterface.DESCRIPTOR);
        if (local instanceof ServiceInterface) {
            return (ServiceInterface) local;
        }
        return new Proxy(binder);
    }

    public static final class Proxy implements ServiceInterface {
        public final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
