// Stand-in for Google Mobile Ads (the SDK's client logger): called members only.
package z4;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class i_2 {
    /** Every line logged, as "<level>/<message>" (level d, w or e). */
    public static final List<String> logged = Collections.synchronizedList(new ArrayList<>());

    private i_2() {
    }

    private static void log(char level, String message, Throwable t) {
        logged.add(level + "/" + message);
        if (level == 'd') {
            Log.d("Ads", message, t);
        } else if (level == 'e') {
            Log.e("Ads", message, t);
        } else {
            Log.w("Ads", message, t);
        }
    }

    public static void c(String message) {
        log('d', message, null);
    }

    public static void e(String message) {
        log('e', message, null);
    }

    public static void g(String message) {
        log('d', message, null);
    }

    public static void i(String message, Throwable t) {
        log('w', message, t);
    }

    public static void k(String message, Throwable t) {
        log('w', message, t);
    }

    public static void debug(String message) {
        log('d', message, null);
    }

    public static void warn(String message, Throwable t) {
        log('w', message, t);
    }

    public static void error(String message, Throwable t) {
        log('e', message, t);
    }

    public static void logError(String message, Throwable t) {
        log('w', message, t);
    }
}
