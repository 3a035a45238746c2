// Stand-in for Facebook SDK (com.facebook.login.CustomTabLoginMethodHandler): called members only.
package com.facebook.login;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class CustomTabLoginMethodHandler {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle extras) {
        calls.add(new Object[] {"a", handler, request, extras});
    }
}
