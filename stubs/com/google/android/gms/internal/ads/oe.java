// Stand-in for Google Mobile Ads (the IRewardedAd binder interface): called members only.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import app.ads2.z0_2;

public interface oe extends IInterface {
    z0_2 zzm() throws RemoteException;
}
