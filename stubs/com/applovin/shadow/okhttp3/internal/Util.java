// Stand-in for the AppLovin SDK's shaded OkHttp (okhttp3.internal.Util.threadFactory body): called members only.
package com.applovin.shadow.okhttp3.internal;

public final class Util {
    private Util() {
    }

    /** A new, unstarted thread named name, with the daemon flag set as given. */
    public static Thread b(String name, boolean daemon, Runnable r) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
