// Stand-in for Google Mobile Ads (the SDK's main-thread handler holder): called members only.
package z4;

import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
