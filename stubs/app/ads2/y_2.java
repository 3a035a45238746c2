// Stand-in for Google Mobile Ads (the IAdListener binder interface): called members only.
package app.ads2;

import android.os.RemoteException;

public interface y_2 {
    void l(int errorCode) throws RemoteException;
}
