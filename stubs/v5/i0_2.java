// Stand-in for Firebase measurement (the measurement app, holding its components): called members only.
package v5;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class i0_2 {
    public Context a;
    public g_2 d = new g_2();
    public W_2 e = new W_2();
    public O f = new O();
    public f0_2 g = new f0_2(this);
    public G1_2 i = new G1_2(this);
    /** The clock. */
    public Object k = new Object();
    public K0_2 m = new K0_2(this);
    public UploadScheduler u = new UploadScheduler();
    /** The measurement service client o() returns. */
    public d1 serviceClient = new d1(this);

    public i0_2(Context context) {
        this.a = context;
    }

    public d1 o() {
        return serviceClient;
    }

    public static void i(Object component) {
        check(component);
    }

    public static void j(Object component) {
        check(component);
    }

    public static void k(Object component) {
        check(component);
    }

    public static void l(Object component) {
        check(component);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Schedules batch uploads; records each minimum latency asked for. */
    public static class UploadScheduler {
        public final List<Long> scheduled = new ArrayList<>();

        public void O(long minLatencyMillis) {
            scheduled.add(minLatencyMillis);
        }
    }
}
