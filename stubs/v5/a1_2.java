// Stand-in for Firebase measurement (a service task): called members only.
package v5;

public class a1_2 implements Runnable {
    public final d1 a;
    public final int b;
    public int runs;

    public a1_2(d1 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        runs++;
    }
}
