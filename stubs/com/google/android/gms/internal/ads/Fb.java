// Stand-in for Google Mobile Ads (the initialization listener binder interface): called members only.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface Fb {
    void s1(List statuses) throws RemoteException;
}
