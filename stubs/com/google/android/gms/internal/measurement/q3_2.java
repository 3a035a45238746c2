// Stand-in for Firebase Analytics (com.google.android.gms.internal.measurement.q3_2, a session-timeout task): called members only.
package com.google.android.gms.internal.measurement;

public class q3_2 implements Runnable {
    public final B3_2 a;
    public final long b;
    public int runs;

    public q3_2(B3_2 a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        runs++;
    }
}
