// Stand-in for Google Play services auth (com.google.android.gms.internal.auth flag version counter): called members only.
package com.google.android.gms.internal.auth;

import java.util.concurrent.atomic.AtomicInteger;

public final class p_2 {
    public static final AtomicInteger i = new AtomicInteger();
}
