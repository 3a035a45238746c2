// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesRepairableException): called members only.
package com.google.android.gms.common;

import android.content.Intent;

/**
 * Extends Exception directly; Play services puts UserRecoverableException between.
 */
public class GooglePlayServicesRepairableException extends Exception {
    public final int connectionStatusCode;
    public final Intent intent;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message, Intent intent) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
        this.intent = intent;
    }
}
