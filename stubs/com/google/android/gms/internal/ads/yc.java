// Stand-in for Google Mobile Ads (com.google.android.gms.internal.ads.yc, the remote ad listener): called members only.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface yc {
    /** onAdClicked */
    void zze() throws RemoteException;

    /** onAdClosed */
    void zzf() throws RemoteException;

    /** onAdOpened */
    void zzi() throws RemoteException;

    /** onAdImpression */
    void zzk() throws RemoteException;
}
