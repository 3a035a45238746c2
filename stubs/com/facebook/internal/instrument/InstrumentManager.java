// Stand-in for the Facebook SDK (com.facebook.internal.instrument.InstrumentManager): called members only.
package com.facebook.internal.instrument;

public final class InstrumentManager {
    /** The flag each feature callback of start() last received; null until called. */
    public static Boolean aEnabled;
    public static Boolean bEnabled;
    public static Boolean cEnabled;

    private InstrumentManager() {
    }

    public static void a(boolean enabled) {
        aEnabled = enabled;
    }

    public static void b(boolean enabled) {
        bEnabled = enabled;
    }

    public static void c(boolean enabled) {
        cEnabled = enabled;
    }
}
