// Stand-in for Google Play services auth (com.google.android.gms.internal.auth flag cache): called members only.
package com.google.android.gms.internal.auth;

import java.util.ArrayList;

/** Cached flag values: d is the lock, e the cached value, f the registered listeners. */
public class i_2 {
    public final Object d = new Object();
    public volatile Object e;
    public Iterable<Object> f = new ArrayList<>();
}
