// Stand-in for Firebase measurement (a trigger task): called members only.
package v5;

/**
 * run() only counts runs; a and b are kept.
 */
public class x0_2 implements Runnable {
    public final K0_2 a;
    public final int b;
    public int runs;

    public x0_2(K0_2 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        runs++;
    }
}
