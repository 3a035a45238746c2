// Stand-in for the support library's AIDL callback (android.support.v4.os.IResultReceiver): called members only.
package android.support.v4.os;

import android.os.IInterface;

public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}
