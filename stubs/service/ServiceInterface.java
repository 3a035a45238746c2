// Stand-in for an unknown SDK's AIDL interface (a background-service IInterface): called members only.
package service;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
    String DESCRIPTOR = "service.ServiceInterface";
}
