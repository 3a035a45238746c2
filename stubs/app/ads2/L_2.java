// Stand-in for Google Mobile Ads (the IAdManager binder interface): called members only.
package app.ads2;

import android.os.IInterface;
import android.os.RemoteException;

public interface L_2 extends IInterface {
    z0_2 A1() throws RemoteException;
}
