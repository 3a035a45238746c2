// Stand-in for Google Play services (com.google.android.gms.common.internal.Preconditions): called members only.
package checks;

import android.os.Looper;

public final class MainThreadGuard {
    private MainThreadGuard() {
    }

    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
