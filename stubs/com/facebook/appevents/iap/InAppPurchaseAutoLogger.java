// Stand-in for Facebook SDK (com.facebook.appevents.iap.InAppPurchaseAutoLogger): called members only.
package com.facebook.appevents.iap;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;

public class InAppPurchaseAutoLogger {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(Ref.ObjectRef<?> ref, InAppPurchaseUtils.BillingClientVersion version, Context context) {
        calls.add(new Object[] {"a", ref, version, context});
    }
}
