/*
 * Client-side proxy for the remote IAdPreloader interface. Each method writes its arguments into a
 * Parcel from U0 in a fixed order and sends a transaction code. Calls through E1 read their result
 * from the reply Parcel and then recycle it. Calls through d2 (S0 with code 8, t with code 18)
 * read nothing back.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.j7_2;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.qc;

public final class AdPreloaderProxy extends h7_2 implements U_2 {
    public AdPreloaderProxy(IBinder remote) {
        // The descriptor passed here must match the interface the remote binder implements for
        // these transaction codes to be understood.
        super(remote, "com.google.android.gms.ads.internal.client.IAdPreloader", 0);
    }

    @Override
    public final boolean C0(String adUnitId, W0_2 adManagerAdRequest, AdLoaderListener adLoaderListener) {
        Parcel data = U0();
        data.writeString(adUnitId);
        j7_2.c(data, adManagerAdRequest);
        j7_2.e(data, adLoaderListener);
        Parcel reply = E1(data, 9);
        // The remote side returns the boolean as an int, and any non-zero value means true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final int H2(int adFormat, String adUnitId) {
        Parcel data = U0();
        data.writeInt(adFormat);
        data.writeString(adUnitId);
        Parcel reply = E1(data, 16);
        // Returns the int the remote side writes for this ad format and ad unit id, under code 16.
        int count = reply.readInt();
        reply.recycle();
        return count;
    }

    @Override
    public final L_2 I(String adUnitId) {
        Parcel data = U0();
        data.writeString(adUnitId);
        Parcel reply = E1(data, 11);
        L_2 asInterface;
        // A null binder gives null. An in-process binder yields its local L_2 implementation
        // through queryLocalInterface, and any other binder is wrapped in a J_2 proxy.
        IBinder strongBinder = reply.readStrongBinder();
        if (strongBinder == null) {
            asInterface = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            if (queryLocalInterface instanceof L_2) {
                asInterface = (L_2) queryLocalInterface;
            } else {
                asInterface = new J_2(strongBinder);
            }
        }
        reply.recycle();
        return asInterface;
    }

    @Override
    public final oe P1(String adUnitId) {
        Parcel data = U0();
        data.writeString(adUnitId);
        Parcel reply = E1(data, 13);
        IBinder strongBinder = reply.readStrongBinder();
        int ignored = ne.a;
        oe rewardedAd;
        if (strongBinder == null) {
            rewardedAd = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            // Same rule as I: the local oe implementation is used when queryLocalInterface finds
            // one, and otherwise the binder is wrapped in me.
            rewardedAd = queryLocalInterface instanceof oe ? (oe) queryLocalInterface : new me(strongBinder);
        }
        reply.recycle();
        return rewardedAd;
    }

    @Override
    public final void S0(qc preloadListener) {
        Parcel data = U0();
        j7_2.e(data, preloadListener);
        // Registers the preload listener with the remote side under code 8 without waiting for a
        // result.
        d2(data, 8);
    }

    @Override
    public final boolean W1(int adFormat, String adUnitId) {
        Parcel data = U0();
        data.writeInt(adFormat);
        data.writeString(adUnitId);
        Parcel reply = E1(data, 10);
        ClassLoader ignored = j7_2.a;
        // Code 10 and code 17 in q3 share this layout: int format, then the id string, with an int
        // read back as a boolean.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean q3(int adFormat, String adUnitId) {
        Parcel data = U0();
        data.writeInt(adFormat);
        data.writeString(adUnitId);
        Parcel reply = E1(data, 17);
        ClassLoader ignored = j7_2.a;
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final void t(int timeout) {
        Parcel data = U0();
        data.writeInt(timeout);
        // Sends the timeout int under code 18; nothing is returned.
        d2(data, 18);
    }
}
