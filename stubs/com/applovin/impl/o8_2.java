// Stand-in for AppLovin SDK (com.applovin.impl.o8_2): called members only.
package com.applovin.impl;

import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;

public class o8_2 {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void b(WebView webView, String url, s4_2 listener) {
        calls.add(new Object[] {"b", webView, url, listener});
    }
}
