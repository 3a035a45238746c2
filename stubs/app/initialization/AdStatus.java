// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.AdapterStatus): called members only.
package app.initialization;

public interface AdStatus {
    /** 1 NOT_READY, 2 READY. */
    int state();

    String getDescription();

    int latencyMs();
}
