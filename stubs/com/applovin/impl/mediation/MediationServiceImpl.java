// Stand-in for AppLovin SDK (com.applovin.impl.mediation.MediationServiceImpl): called members only.
package com.applovin.impl.mediation;

import android.app.Activity;
import com.applovin.impl.c3_2;
import com.applovin.impl.mediation.ads.a_2;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class MediationServiceImpl {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void e(MediationServiceImpl service, c3_2 adapter, h_2 ad, Activity activity, a_2.a_3 listener) {
        calls.add(new Object[] {"e", service, adapter, ad, activity, listener});
    }
}
