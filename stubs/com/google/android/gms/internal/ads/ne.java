// Stand-in for Google Mobile Ads (an SDK class whose static is read before binder lookups): called members only.
package com.google.android.gms.internal.ads;

public final class ne {
    public static int a;
}
