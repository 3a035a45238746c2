// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): called members only.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.B3_2;

public class FirebaseAnalytics {
    public final B3_2 a = new B3_2();
}
