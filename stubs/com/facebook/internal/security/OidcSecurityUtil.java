// Stand-in for the Facebook SDK (com.facebook.internal.security.OidcSecurityUtil): called members only.
package com.facebook.internal.security;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Ref;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public final class OidcSecurityUtil {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(URL url, Ref.ObjectRef<?> result, String kid, ReentrantLock lock, Condition condition) {
        calls.add(new Object[] {"a", url, result, kid, lock, condition});
    }
}
