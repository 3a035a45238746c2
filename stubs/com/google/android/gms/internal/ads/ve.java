// Stand-in for Google Mobile Ads (the rewarded ad load callback binder interface): called members only.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ve {
    void c(int errorCode) throws RemoteException;
}
