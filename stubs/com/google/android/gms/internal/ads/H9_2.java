// Stand-in for Google Mobile Ads (the SDK's feature flags): called members only.
package com.google.android.gms.internal.ads;

public final class H9_2 {
    /** The content-fetch flag; tests set its value. */
    public static final Flag b = new Flag();

    public static final class Flag {
        public Boolean value = Boolean.FALSE;

        public Object o() {
            return value;
        }
    }
}
