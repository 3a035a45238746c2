// Stand-in for Firebase Analytics (com.google.android.gms.internal.measurement.n3_2, the setUserId command): called members only.
package com.google.android.gms.internal.measurement;

public class n3_2 implements Runnable {
    public final B3_2 a;
    public final String b;
    public final int c;

    public n3_2(B3_2 a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        a.userId = b;
    }
}
