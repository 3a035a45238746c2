// Stand-in for Firebase measurement (a service task with app info): called members only.
package v5;

public class X0_2 implements Runnable {
    public final d1 a;
    public final I1_2 b;
    public final int c;
    public int runs;

    public X0_2(d1 a, I1_2 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        runs++;
    }
}
