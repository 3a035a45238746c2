// Stand-in for Google Mobile Ads (the IAdPreloader binder interface): called members only.
package app.ads2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.qc;

public interface U_2 extends IInterface {
    boolean C0(String adUnitId, W0_2 request, AdLoaderListener listener) throws RemoteException;

    int H2(int adFormat, String adUnitId) throws RemoteException;

    L_2 I(String adUnitId) throws RemoteException;

    oe P1(String adUnitId) throws RemoteException;

    void S0(qc listener) throws RemoteException;

    boolean W1(int adFormat, String adUnitId) throws RemoteException;

    boolean q3(int adFormat, String adUnitId) throws RemoteException;

    void t(int timeout) throws RemoteException;
}
