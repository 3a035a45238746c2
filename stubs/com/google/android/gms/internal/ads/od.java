// Stand-in for Google Mobile Ads (com.google.android.gms.internal.ads.zzbgu, the internal NativeAd): called members only.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import adsbridge.PaidEventListenerAdapter;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import p4.r_2;

/** The loaded native ad; {@code a} is its binder, where the paid-event listener is set. */
public class od extends NativeAd {
    public final Binder a = new Binder();

    public od() {
    }

    public od(String headline, String body, String callToAction, MediaContent mediaContent, r_2 responseInfo) {
        super(headline, body, callToAction, mediaContent, responseInfo);
    }

    /** The ad's remote interface: stores the paid-event listeners set on it. */
    public static class Binder {
        public final List<PaidEventListenerAdapter> listeners = new ArrayList<>();
        /** When set, i0 throws it, as a dead remote would. */
        public RemoteException failure;

        public void i0(PaidEventListenerAdapter listener) throws RemoteException {
            if (failure != null) {
                throw failure;
            }
            listeners.add(listener);
        }
    }
}
