// Stand-in for Google Play services ads-identifier (com.google.android.gms.ads.identifier.AdvertisingIdClient): called members only.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** Answers the Info a test gave it, or throws the failure a test gave it; no device is asked. */
public class AdvertisingIdClient {
    public static Info info;
    public static Exception failure;

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        if (failure instanceof IOException) throw (IOException) failure;
        if (failure instanceof GooglePlayServicesNotAvailableException) throw (GooglePlayServicesNotAvailableException) failure;
        if (failure instanceof GooglePlayServicesRepairableException) throw (GooglePlayServicesRepairableException) failure;
        // A failure of another type is ignored and info is returned even when null, whereas the
        // library asks Google Play services and throws on the main thread.
        return info;
    }

    public static class Info {
        public final String id;
        public final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }
    }
}
