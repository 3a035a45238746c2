// Stand-in for AppLovin SDK (com.applovin.impl.communicator.MessagingServiceImpl): called members only.
package com.applovin.impl.communicator;

import java.util.ArrayList;
import java.util.List;

public class MessagingServiceImpl {
    /** Recorded calls: {method, arguments...}. */
    public static final List<Object[]> calls = new ArrayList<>();

    public static Thread e(Runnable runnable) {
        calls.add(new Object[] {"e", runnable});
        return new Thread(runnable);
    }
}
