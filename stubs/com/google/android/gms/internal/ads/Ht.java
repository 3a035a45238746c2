// Stand-in for Google Mobile Ads (com.google.android.gms.internal.ads.Ht, the mediation native listener): called members only.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import java.util.ArrayList;
import java.util.List;

public class Ht {
    /** The remote listener (a yc). */
    public Object b;
    /** The native ad mapper, or null. */
    public Object c;
    /** The unified native ad mapper, or null. */
    public Object d;
    public final List<LoadAdError> failures = new ArrayList<>();

    public Ht(Object b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public void l(LoadAdError error) {
        failures.add(error);
    }
}
