// Stand-in for the support library's AIDL callback (android.support.v4.os.IResultReceiver): called members only.
package parcel;

import android.os.IInterface;

public interface EventBridge extends IInterface {
    String DESCRIPTOR = "parcel.EventBridge";
}
