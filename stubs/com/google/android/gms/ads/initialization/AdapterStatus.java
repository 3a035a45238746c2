// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.AdapterStatus): called members only.
package com.google.android.gms.ads.initialization;

/**
 * State is an int code here, whereas the SDK's AdapterStatus reports it as a State enum.
 */
public interface AdapterStatus {
    /** 1 NOT_READY, 2 READY. */
    int state();

    String getDescription();

    int latencyMs();
}
