// Stand-in for Google Mobile Ads (the ad preloader service behind IAdPreloader): called members only.
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.qc;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class AdPreloaderService implements U_2 {
    /** The ads the network preloads for each ad unit, in order (L_2 interstitial, oe rewarded); filled by tests. */
    public final Map<String, ArrayDeque<IInterface>> fills = new HashMap<>();
    private final Map<String, AdLoaderListener> listeners = new HashMap<>();

    private ArrayDeque<IInterface> fill(String adUnitId) {
        return fills.computeIfAbsent(adUnitId, k -> new ArrayDeque<>());
    }

    /** Reports each queued ad of the unit as preloaded, or no fill (code 3) when none is queued. */
    @Override
    public boolean C0(String adUnitId, W0_2 request, AdLoaderListener listener) throws RemoteException {
        listeners.put(adUnitId, listener);
        if (fill(adUnitId).isEmpty()) {
            listener.onAdFailedToPreload(adUnitId, new y0_2(3, "No fill.", "com.google.android.gms.ads"));
        }
        for (IInterface ad : fill(adUnitId)) {
            listener.onAdPreloaded(adUnitId, ad instanceof L_2 ? ((L_2) ad).A1() : ((oe) ad).zzm());
        }
        return true;
    }

    @Override
    public int H2(int adFormat, String adUnitId) {
        return fill(adUnitId).size();
    }

    @Override
    public L_2 I(String adUnitId) {
        return (L_2) poll(adUnitId);
    }

    @Override
    public oe P1(String adUnitId) {
        return (oe) poll(adUnitId);
    }

    /** Takes the next preloaded ad; taking the last one reports the unit exhausted. */
    private IInterface poll(String adUnitId) {
        IInterface ad = fill(adUnitId).poll();
        AdLoaderListener listener = listeners.get(adUnitId);
        if (ad != null && fill(adUnitId).isEmpty() && listener != null) {
            listener.onAdsExhausted(adUnitId);
        }
        return ad;
    }

    @Override
    public void S0(qc listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean W1(int adFormat, String adUnitId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean q3(int adFormat, String adUnitId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void t(int timeout) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null, whereas an IInterface backed by a binder service returns that binder.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }
}
