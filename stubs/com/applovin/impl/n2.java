// Stand-in for AppLovin SDK (com.applovin.impl.n2): called members only.
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.lifecycle.o_2;
import com.applovin.sdk.AppLovinAd;
import java.util.ArrayList;
import java.util.List;

/** Synthetic lambda bodies: each call is recorded as {method, arguments...}. */
public class n2 {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(n2 owner, o_2 lifecycleOwner, AppLovinAd ad, ViewGroup container, Activity activity) {
        calls.add(new Object[] {"a", owner, lifecycleOwner, ad, container, activity});
    }
}
