// Stand-in for Firebase measurement (the upload controller): called members only.
package v5;

import java.util.concurrent.atomic.AtomicBoolean;

public class A1_2 {
    public final i0_2 app;
    public Y_2 k;
    public n_2 c;
    public b0_2 a = new b0_2();
    public f1_2 i;
    public c_2 f;
    public S_2 h;
    public p1_2 e;
    public I2.E_2 d;
    /** Components created and components initialised. */
    public int r;
    public int s;
    public final AtomicBoolean m = new AtomicBoolean();
    public int nCalls;

    public A1_2(i0_2 app) {
        this.app = app;
    }

    public f0_2 c() {
        return app.g;
    }

    public g_2 e0() {
        return app.d;
    }

    public O b() {
        return app.f;
    }

    /** The clock. */
    public Object e() {
        return app.k;
    }

    public void N() {
        nCalls++;
    }

    public static void T(n_2 store) {
        if (store == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
